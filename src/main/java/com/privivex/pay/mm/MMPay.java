/*
 * Wraps the SMS purchase SDK for one Activity. The constructor sets the app info, starts smsInit
 * with an MMIAPListener that points back to this instance, and initialises MobileAgent with the
 * channel that MMYouShu loads. pay marks the Control type, resolves the pay code and calls
 * smsOrder. The SDK then answers through the listener, which calls payResult. payResult forwards
 * the status together with PayUtil's current goods and money, and starts a ServierThread report
 * when the network is available.
 */
package com.privivex.pay.mm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.chinaMobile.MobileAgent;
import com.privivex.util.Constants;
import com.privivex.util.Control;
import com.privivex.util.Log;
import com.privivex.util.Network;
import com.privivex.util.PayUtil;
import com.privivex.util.ServierThread;

import mm.sms.purchasesdk.SMSPurchase;

public class MMPay
{
	private static final String PAYCODE = "Paycode";
	private static final String TAG = MMPay.class.getName();
	private SMSPurchase purchase;
	 private MMIAPListener mListener;
	    /**
	     * Static, so every new MMPay overwrites it; readPaycode and the order paths use whichever
	     * activity was set last.
	     */
	    public static Activity activity = null;
	    
	    public MMPay(Activity activty){
	    	activity = activty;
	    	MMIAPHandler iapHandler = new MMIAPHandler(activty);
	    	this.mListener = new MMIAPListener(this, iapHandler);
	        this.purchase = SMSPurchase.getInstance();
			// Init failures are only logged, and construction still goes on to MobileAgent.init.
			try {
				this.purchase.setAppInfo(Constants.MM_APPID, Constants.MM_APPKEY, Constants.MM_SKIN);
				this.purchase.smsInit(activty, this.mListener);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, "mm init exception: "+e.getMessage());
			}
			// Yields "0000" when mmiap.xml is missing or unreadable.
			String channel = MMYouShu.LoadChannelID(activity);
			MobileAgent.init(activity, Constants.MM_APPID, channel);
			Log.d(TAG, "mm init finish!");
	    }
	    
	    private void order(String code){
	    	try {
				this.purchase.setAppInfo(Constants.MM_APPID, Constants.MM_APPKEY, Constants.MM_SKIN);
		        SharedPreferences sp = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
		        String pc = sp.getString(PAYCODE, code);
				purchase.smsOrder(activity, pc, mListener,"test");
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
	    
	    private static String readPaycode(String code){
	        SharedPreferences sp = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
	        return sp.getString(PAYCODE, code);
	    }
	    
	    /**
	     * goods and money are read from PayUtil when the callback fires, not when the order was
	     * placed.
	     */
	    public void payResult(int code, String tradeID, String paycode){
	    	String goods = PayUtil.getGoods();
			String money = PayUtil.getMoney();
			PayUtil.PayResult(code, goods, money);
			// Status -2 is never reported to the server, and no report is sent while offline.
			if (code != -2 && Network.isNetworkAvailable()) {
				new ServierThread(tradeID, code).start();
			}
	    }
	    
	    public void pay(String code){
	    	Control.setType(Control.emType.sms, Control.emChildType.ydmm);
			try {
				this.purchase.setAppInfo(Constants.MM_APPID, Constants.MM_APPKEY, Constants.MM_SKIN);
		        SharedPreferences sp = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
		        // A "Paycode" stored in the "data" preferences overrides the argument; for
		        // example, pay("A") with "B" stored orders B.
		        String pc = sp.getString(PAYCODE, code);
				purchase.smsOrder(activity, pc, mListener,"test");
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
}
