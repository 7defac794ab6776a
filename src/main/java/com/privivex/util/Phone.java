package com.privivex.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/**
 * 手机设备工具类
 * @Description 主要用于获取手机设备的参数信息
 */
public class Phone {
	private static final String TAG = Phone.class.getName();
	private static Context context = null;
	private static TelephonyManager telephonyManager = null;

	private static void init(){
		if (context == null)
		{
			context = PayUtil.getActivity();
			try {
				telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
			} catch (Exception e) {
				Log.e("Exception:", e.getMessage());
			}
		}else{
			Log.e(TAG, "context is null!");
		}
	}
	/**
	 * 返回手机固件版本号
	 * 
	 * @return String
	 */
	public static String getDeviceSoftVersion() {		
		if (telephonyManager == null){
			init();
		}
		String devicesoftversion = telephonyManager.getDeviceSoftwareVersion();
		return devicesoftversion;
	}

	/**
	 * 返回运营商。中国移动：chinamobile 中国联通：chinaunicom 中国电信：chinatele
	 * 未知运营商：unknow
	 * 
	 * @return String
	 */
	public static String getOperator() {	
		if (telephonyManager == null){
			init();
		}
		try {
			String IMSI = telephonyManager.getSubscriberId();
			if (IMSI == null) {
				return "unknow";
			} else {
				if (IMSI.startsWith("46000") ||
						IMSI.startsWith("46002") ||
						IMSI.startsWith("46007")) {
					// 中国移动
					return "chinamobile";

				} else if (IMSI.startsWith("46001")) { 
					return "chinaunicom"; // 中国联通

				} else if (IMSI.startsWith("46003")) {
					return "chinatele"; // 中国电信

				} 
			}
		} catch (Exception e) {
			Log.e("Exception: ", e.getMessage());
		}

		return "unknow";
	}

	/**
	 * 返回手机SIM卡状态
	 * 
	 * @return String
	 */
	public static String getSIMCardState() {		
		if (telephonyManager == null){
			init();
		}
		String SIMCardState = "未知状态";
		switch (telephonyManager.getSimState()) {
		case TelephonyManager.SIM_STATE_ABSENT:
			SIMCardState = "无卡";
			break;
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
			SIMCardState = "需要PIN解锁";
			break;
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
			SIMCardState = "需要PUK解锁";
			break;
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
			SIMCardState = "需要NetworkPIN解锁";
			break;
		case TelephonyManager.SIM_STATE_READY:
			SIMCardState = "正常";
			break;
		case TelephonyManager.SIM_STATE_UNKNOWN:
			SIMCardState = "未知状态";
			break;
		default:
			break;
		}
		return SIMCardState;
	}

	/**
	 * 返回用户信息手机终端操作系统
	 * 
	 * @return String
	 */
	public static String getDeviceOS() {		
		String deviceos = "android";
		return deviceos;
	}

	/**
	 * 返回用户手机号码
	 * 
	 * @return String
	 */
	public static String getPhoneNumber() {
		if (telephonyManager == null){
			init();
		}
		String phonenumber = telephonyManager.getLine1Number() ;
		return phonenumber;
	}

	/**
	 * 返回手机 IMEI
	 * 
	 * @return String
	 */
	public static String getIMEI() {
		
		if (telephonyManager == null){
			init();
		}
		String imei = telephonyManager.getDeviceId();
		return imei;
	}

	/**
	 * 返回SIM卡 IMSI
	 * 
	 * @return String
	 */
	public static String getIMSI() {
		if (telephonyManager == null) {
			init();
		}
		String imsi = telephonyManager.getSubscriberId();
		return imsi;
	}

	/**
	 * 返回手机型号
	 * 
	 * @return String
	 */
	public static String getDeviceModel() {		
		String model = android.os.Build.MODEL;
		return model;
	}

	/**
	 * 返回手机操作系统版本
	 * 
	 * @return String
	 */
	public static String getDeviceOSVersion() {		
		String version = android.os.Build.VERSION.RELEASE;
		return version;
	}
	
	/**
	 * 获取当前游戏渠道号名称
	 * @return
	 */
	public static String getPopularize() {
		if(telephonyManager == null) {
			init();
		}
		
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String msg=appInfo.metaData.getString("UMENG_CHANNEL");
            return msg;
        } catch (Exception e) {
          e.printStackTrace();
          return "" ;
        }
	
	}
	
	public static String getSIMNumber() {
		if(telephonyManager == null) {
			init();
		}
		
		String simSerialNumber = telephonyManager.getSimSerialNumber();
		
		return simSerialNumber ;
	}
}
