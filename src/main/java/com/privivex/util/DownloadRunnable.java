/*
 * Fetches an APK over HTTP into external storage as app_name.apk, redrawing the shared SoulService
 * notification whenever the percentage grows, so SoulService.notification and notificationManager
 * must be set first. The handler gets one message: DOWNLOAD_NETERROR before any request,
 * DOWNLOAD_COMPLETE carrying the File, or DOWNLOAD_FAIL for any exception, a non-200 status
 * included.
 */
package com.privivex.util;

import android.os.Environment;
import android.os.Handler;

import com.ixderia.bicycle.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载APK，更新通知栏进度，结果交给handler
 */
public class DownloadRunnable implements Runnable {
	private Handler handler;
	private String app_name;
	private String download_url;

	public DownloadRunnable(Handler handler, String app_name, String download_url) {
		this.handler = handler;
		this.app_name = app_name;
		this.download_url = download_url;
	}

	@Override
	public void run() {
		if (!Network.isNetworkAvailable()) {
			handler.sendEmptyMessage(SoulService.DOWNLOAD_NETERROR);
			return;
		}
		SoulService.DOWNLOAD_STATUS = true;
		File file = new File(Environment.getExternalStorageDirectory(), app_name + ".apk");
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(download_url).openConnection();
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new java.io.IOException("HTTP " + con.getResponseCode());
			}
			long total = con.getContentLength();
			InputStream in = con.getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			byte[] b = new byte[4096];
			long done = 0;
			int shown = 0;
			for (int n; (n = in.read(b)) > 0;) {
				out.write(b, 0, n);
				done += n;
				// An unknown length (-1) keeps the bar at 0; e.g. 20000 of 50000 bytes gives 20000
				// * 100 / 50000 = 40.
				int percent = total > 0 ? (int) (done * 100 / total) : 0;
				// Redraws only when the whole percent rises, so there are at most 100 notify calls
				// per download.
				if (percent > shown) {
					shown = percent;
					SoulService.notification.contentView.setProgressBar(R.id.download_progress, 100, percent, false);
					SoulService.notification.contentView.setTextViewText(R.id.download_name, app_name + " 已下载 " + percent + "%");
					SoulService.notificationManager.notify(0, SoulService.notification);
				}
			}
			out.close();
			in.close();
			handler.obtainMessage(SoulService.DOWNLOAD_COMPLETE, file).sendToTarget();
		} catch (Exception e) {
			Log.e("DownloadRunnable", e.getMessage());
			handler.sendEmptyMessage(SoulService.DOWNLOAD_FAIL);
		}
	}
}
