/*
 * Bridges purchases requested by the native Cocos2d-x game to the SMS payment layer and reports
 * the results back. Native code calls the static buyStuff with a product id. When isTurnOnPay is
 * set, the id travels as a Message's what through myhandler to the UI thread, which starts
 * SoulPay.smsPay with the id as a string; otherwise the item is granted at once. Success returns
 * through the PayCallBack registered in onCreate, which queues BuyStuffSuccess on the GL thread.
 * onCreate must run before buyStuff, because myhandler is null until then.
 */
package com.ixderia.bicycle;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.privivex.pay.SoulPay;
import com.privivex.util.PayCallBack;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class bmxZplay extends Cocos2dxActivity{
	/**
	 * Gates every payment and analytics call; when false, buyStuff grants each item immediately.
	 */
	private static boolean isTurnOnPay = true;
	
	static {
        // Runs in a static block so the native library that implements BuyStuffSuccess is loaded
        // before any native call.
        System.loadLibrary("cocos2dcpp");
	}
    private static Handler myhandler = null;
    
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Created on the UI thread, so handleMessage runs there; for example, buyStuff(3) leads to
		// smsPay(this, "3", true).
		myhandler = new Handler(){
	        @Override
	        public void handleMessage(Message msg) {
	           if (isTurnOnPay){
	        	   SoulPay.smsPay(bmxZplay.this, String.valueOf(msg.what), true);
	           }
	        }
		};
		
		if (isTurnOnPay){
			SoulPay.initPay(this);
	        SoulPay.setPayCallBack(new PayCallBack() {
	 			@Override
	 			public void PayOk(final String goods, String info) {
                    // goods is expected to be the decimal id that was passed to smsPay, which is
                    // parsed back to an int on the GL thread.
                    Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            //In OpenGL-thread here
                        	BuyStuffSuccess(Integer.parseInt(goods));
                        }
                    });
	 			}
	 			@Override
	 			public void PayFailed(String goods, String errinfo) {
	 				// On failure only a toast is shown; the native side is not notified.
	 				Toast.makeText(bmxZplay.this, "购买物品失败! ",Toast.LENGTH_LONG).show();
	 			}
	        });
	        
		}
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// bmxZplay should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		return glSurfaceView;
	}

    @Override
    public void onResume() {
    	super.onResume();
    	if (isTurnOnPay){
    		// Umeng session tracking, paired with onPause below.
    		MobclickAgent.onResume(this);
    	}
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	if (isTurnOnPay){
    		MobclickAgent.onPause(this);
    	}
    }
    

	public void onDestroy() {
	    if (isTurnOnPay){
	    	SoulPay.destory();
	    }
        super.onDestroy();
    }
    
    public static void buyStuff(int _pid){
    	if(isTurnOnPay){
    		// The id is carried in what, and sendToTarget posts it to the UI thread, so this may
    		// be called from the GL thread.
    		myhandler.obtainMessage(_pid).sendToTarget();
    	}else{
    		BuyStuffSuccess(_pid);
    	}
    }
    
    public static native void BuyStuffSuccess(int pid);
    
}
