/*
 * Holds the pay flow's static state: init stores the activity, calls Trans.init and builds the
 * MMPay; smsPay records goods, price, buyer IMSI and net type, which the getters expose, then asks
 * MMPay for the goods' MM pay point. relase clears activity, callback and MMPay, so smsPay needs
 * init again before it can run.
 */
package com.privivex.util;

import android.app.Activity;

import com.privivex.pay.SoulPay;
import com.privivex.pay.mm.MMPay;

/**
 * 计费流程：保存当前界面、回调与订单信息，下单并回报结果
 */
public class PayUtil {
	private static Activity activity = null;
	private static PayCallBack payCallBack = null;
	private static MMPay mmPay = null;
	private static String goods = "";
	private static String money = "";
	private static String buyer = "";
	private static String param = "";

	public static void init(Activity act) {
		activity = act;
		Trans.init();
		mmPay = new MMPay(act);
	}

	public static void init(Activity act, String app_secret, String gmVer) {
		SoulPay.gmVer = gmVer;
		init(act);
	}

	public static void relase() {
		activity = null;
		payCallBack = null;
		mmPay = null;
	}

	public static void setPayCallBack(PayCallBack pcb) {
		payCallBack = pcb;
	}

	public static void smsPay(Activity act, String goods, boolean isVertical) {
		smsPay(act, goods, "", isVertical);
	}

	/**
	 * 按商品的MM计费点下单，net_type随订单记录上报
	 */
	public static void smsPay(Activity act, String goods, String net_type, boolean isVertical) {
		activity = act;
		PayUtil.goods = goods;
		money = String.valueOf(Trans.moneyByGoods(goods));
		buyer = Phone.getIMSI();
		param = net_type;
		mmPay.pay(Trans.mmPointByGoods(goods));
	}

	/**
	 * Code 0 means paid and passes the money as info; any other code goes through
	 * Trans.getPayError. setPayCallBack must have run first.
	 */
	public static void PayResult(int code, String goods, String money) {
		if (code == 0) {
			payCallBack.PayOk(goods, money);
		} else {
			payCallBack.PayFailed(goods, Trans.getPayError(code));
		}
	}

	public static Activity getActivity() {
		return activity;
	}

	public static String getGoods() {
		return goods;
	}

	public static String getMoney() {
		return money;
	}

	public static String getBuyer() {
		return buyer;
	}

	public static String getParam() {
		return param;
	}
}
