package com.privivex.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.ixderia.bicycle.R;

import java.io.File;

import org.android.agoo.client.BaseIntentService;

public class SoulService extends BaseIntentService {
	private int app_icon = -1;
	private static String app_name = "";
	private static String download_url = "";
	public static final int ACTION_RUN = 1;
	public static final int ACTION_DOWNLOAD = 2;
	
	public static boolean DOWNLOAD_STATUS = false;
	public static final int DOWNLOAD_COMPLETE = 100; 
	public static final int DOWNLOAD_FAIL = -1; 
	public static final int DOWNLOAD_NETERROR = -2; 
	
	public static NotificationManager notificationManager=null;
	public static Notification notification=null;
	public static PendingIntent pendingIntent=null;
	private static File downloadFile = null;
	private static int download_retry = 0;
	
	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
        int action = intent.getIntExtra("action",ACTION_DOWNLOAD) ;
        app_icon = intent.getIntExtra("app_icon",android.R.drawable.arrow_down_float);
        app_name = intent.getStringExtra("app_name") ;
        download_url = intent.getStringExtra("download_url") ;
       
	    if(action == ACTION_DOWNLOAD) {
	    	downloadApkAction();
	    }else if(action == ACTION_RUN) {
	    	runApkAction();
	    }
        
	    return super.onStartCommand(intent, flags, startId);
	}

    @Override
    protected void onMessage(Context context, Intent intent) {
    }

    @Override
    protected void onError(Context context, String errorId) {
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {

    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
    	stopSelf();
    }
    
    public void downloadApkAction() {
        notification.icon = android.R.drawable.stat_sys_download;
        notification.tickerText = app_name+"开始下载";
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.contentView = new RemoteViews(getPackageName(), R.layout.download_notification);
        notification.contentView.setImageViewResource(R.id.download_icon, app_icon);
        notification.contentView.setProgressBar(R.id.download_progress, 100, 0, false);
        notification.contentView.setTextViewText(R.id.download_name, app_name+" 已下载 0%");
        notificationManager.notify(0, notification);
        download_retry = 0;
        new Thread(new DownloadRunnable(downloadHandler,app_name,download_url)).start();
	}
    
    static Handler downloadHandler =new Handler(){
		@SuppressLint("HandlerLeak") @Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD_COMPLETE:
				DOWNLOAD_STATUS = false;
				downloadFile = (File)msg.obj;
				installHandler.sendEmptyMessage(0);
				break;
			case DOWNLOAD_FAIL:
				DOWNLOAD_STATUS = false;
				notification.contentView.setTextViewText(R.id.download_name, app_name+" 下载失败,点击重试");
				notificationManager.notify(0, notification); 
				if (download_retry++ < 3) new Thread(new DownloadRunnable(downloadHandler,app_name,download_url)).start();
				break;
			case DOWNLOAD_NETERROR:
				DOWNLOAD_STATUS = false;
				notification.contentView.setTextViewText(R.id.download_name, app_name+" 下载失败,网络错误！");
				notificationManager.notify(0, notification);
				break;
			}
		}
	};
	
	static Handler installHandler =new Handler(){
		@SuppressLint("HandlerLeak") @Override
		public void handleMessage(Message msg) {
			notificationManager.cancel(0);
			GeneralUtil.installApk(downloadFile);
		}
	};
	
	private void runApkAction() {
		String packname = GeneralUtil.getApkPackname(app_name);
		String activityname =GeneralUtil.getApkActivityName(app_name);
		if(packname.length()>0 && activityname.length()>0) {
            Intent runintent =new Intent();
            runintent.setComponent(new ComponentName(packname,activityname));
            runintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pendingIntent=PendingIntent.getActivity(this, 0, runintent, 0);
            notification.contentIntent=pendingIntent;   
		}		
        notification.icon = android.R.drawable.sym_action_chat;
        notification.tickerText = "您有新消息";
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.contentView =new RemoteViews(getPackageName(), R.layout.no_data);
        notification.contentView.setImageViewResource(R.id.icon, app_icon);
        notification.contentView.setTextViewText(R.id.title, app_name+" 开始游戏");
		notificationManager.notify(0, notification);
	}
}
