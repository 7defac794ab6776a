/*
 * PayUtil.PayResult calls PayOk with the money, or PayFailed with an error text.
 */
package com.privivex.util;

/**
 * 计费结果回调
 */
public interface PayCallBack {
	void PayOk(String goods, String info);

	void PayFailed(String goods, String errinfo);
}
