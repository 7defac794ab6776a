/*
 * MM billing app ID, key and skin, plus the pay record base URL that NetworkUtil appends action
 * names to.
 */
package com.privivex.util;

public class Constants {
	/**
	 * MM计费应用ID与密钥（发布时填入）
	 */
	public static final String MM_APPID = "YOUR_MM_APP_ID";
	public static final String MM_APPKEY = "YOUR_MM_APP_KEY";
	public static final int MM_SKIN = 1;
	/**
	 * 计费记录服务器
	 */
	public static final String PAY_SERVER = "http://pay.example.com/";
}
