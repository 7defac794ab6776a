/*
 * Helpers over installed apps, all using the activity PayUtil holds, so PayUtil.init must have
 * run: installApk hands a file to the system package installer, and getApkActivityName chains
 * through getApkPackname to turn an app's visible label into its launch activity's class name.
 */
package com.privivex.util;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

public class GeneralUtil {

	/**
	 * 安装下载好的APK
	 */
	public static void installApk(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PayUtil.getActivity().startActivity(intent);
	}

	/**
	 * 按应用名称查找已安装应用的包名，没有时返回""
	 */
	public static String getApkPackname(String app_name) {
		PackageManager pm = PayUtil.getActivity().getPackageManager();
		for (PackageInfo pi : pm.getInstalledPackages(0)) {
			// The whole label must match exactly; if several apps share it, the first package in
			// the list wins.
			if (pi.applicationInfo != null
					&& pi.applicationInfo.loadLabel(pm).toString().equals(app_name)) {
				return pi.packageName;
			}
		}
		return "";
	}

	/**
	 * 按应用名称查找已安装应用的启动Activity，没有时返回""
	 */
	public static String getApkActivityName(String app_name) {
		String packname = getApkPackname(app_name);
		if (packname.length() > 0) {
			Intent launch = PayUtil.getActivity().getPackageManager().getLaunchIntentForPackage(packname);
			if (launch != null) {
				return launch.getComponent().getClassName();
			}
		}
		return "";
	}
}
