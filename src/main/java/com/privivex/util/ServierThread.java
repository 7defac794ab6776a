package com.privivex.util;

import org.json.JSONException;
import org.json.JSONObject;

public class ServierThread extends Thread {
	private String tradeId = "";
	private int result = -1;
	
	public ServierThread(String tradeId, int result){
		this.tradeId = tradeId;
		this.result = result;
	}
	
	@Override
	public void run() {
		//计费结果记录
		String orderId = "";
		String buyer = PayUtil.getBuyer();
		String goods = PayUtil.getGoods();
		String money = PayUtil.getMoney();
		String param = PayUtil.getParam();
		String payacctype = Control.getChildType() + "";
		
		try {
			String returnMsg = NetworkUtil.payAction(buyer, goods, money, param, payacctype, tradeId, result, "");
			JSONObject jObject = new JSONObject(returnMsg);
			orderId = jObject.getString("order");
			if (result != 0) {
				SaveCount(orderId, money, result);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}finally{
			NetworkUtil.insertSMS(orderId, tradeId, buyer, money, goods, payacctype);
			SaveCount(orderId,money,result);
		}
	}
	
	/**
	 * 上报计费统计
	 * 
	 * @param orderId
	 * @param money
	 * @param result
	 */
	public void SaveCount(String orderId, String money, int result) {

		NetworkUtil.payCount(orderId, money, result);
	}
}
