/*
 * Static facade over PayUtil: the game calls initPay, registers a callback, calls smsPay for each
 * purchase and calls destory on teardown, each of which forwards directly. It also holds public
 * static flags with simple accessors.
 */
package com.privivex.pay;

import android.app.Activity;

import com.privivex.util.PayCallBack;
import com.privivex.util.PayUtil;

public class SoulPay {
	public static boolean LinkNetwork = true;
	public static String gmVer = "";
	
	public SoulPay(){
	}
	
	public static void initPay(Activity activity) {
		PayUtil.init(activity);
	}
	
	public static void initPay(Activity activity, String app_secret,
			String gmVer) {
		// Passes the secret and version to PayUtil only; the static gmVer field is left unchanged.
		PayUtil.init(activity,app_secret,gmVer);
	}
	
	public static void destory(){
		PayUtil.relase();
	}
	
	public static void setPayCallBack(PayCallBack pcb){
		PayUtil.setPayCallBack(pcb);
	}
	
	/**
	 * 短信计费入口
	 **/
	public static void smsPay(Activity act, String goods, String t1, String net_type, boolean isVertical) {
		// t1 is ignored; only net_type and the orientation flag are forwarded.
		PayUtil.smsPay(act, goods, net_type, isVertical);
	}

	/**
	 * 短信计费入口
	 **/
	public static void smsPay(Activity activity, String goods, boolean isVertical) {
		PayUtil.smsPay(activity,goods, isVertical);
	}

	/**
	 * Defaults to true until setShow29 changes it.
	 */
	public static boolean isShow29 = true;
	
	public static boolean isShow29() {
		return isShow29;
	}

	public static void setShow29(boolean isShow) {
		SoulPay.isShow29 = isShow;
	}
	
}
