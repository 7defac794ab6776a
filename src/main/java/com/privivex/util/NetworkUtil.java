/*
 * Reports billing events to the pay record server: payAction, insertSMS and payCount each POST a
 * form to PAY_SERVER plus the action name and return the reply body as text. Any failure,
 * including an HTTP error status that makes getInputStream throw, is logged and gives "", so
 * callers can't tell it from an empty reply.
 */
package com.privivex.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 计费记录上报到计费服务器
 */
public class NetworkUtil {

	public static String payAction(String buyer, String goods, String money, String param,
			String payacctype, String tradeId, int result, String info) {
		return post("payAction", "buyer", buyer, "goods", goods, "money", money, "param", param,
				"payacctype", payacctype, "tradeId", tradeId, "result", result + "", "info", info);
	}

	public static String insertSMS(String orderId, String tradeId, String buyer, String money,
			String goods, String payacctype) {
		return post("insertSMS", "order", orderId, "tradeId", tradeId, "buyer", buyer,
				"money", money, "goods", goods, "payacctype", payacctype);
	}

	public static String payCount(String orderId, String money, int result) {
		return post("payCount", "order", orderId, "money", money, "result", result + "");
	}

	/**
	 * 以表单方式POST到服务器，返回应答，失败时返回""
	 */
	private static String post(String action, String... kv) {
		try {
			StringBuilder body = new StringBuilder();
			// kv alternates names and values; an odd count throws on kv[i + 1] and so returns "",
			// and a null value is sent as empty.
			for (int i = 0; i < kv.length; i += 2) {
				// Only values are UTF-8 encoded, e.g. ("order", "O1", "result", "0") becomes
				// order=O1&result=0.
				body.append(i == 0 ? "" : "&").append(kv[i]).append('=')
						.append(URLEncoder.encode(kv[i + 1] == null ? "" : kv[i + 1], "utf-8"));
			}
			HttpURLConnection con = (HttpURLConnection) new URL(Constants.PAY_SERVER + action).openConnection();
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = con.getOutputStream();
			out.write(body.toString().getBytes("utf-8"));
			out.close();
			InputStream in = con.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toString("utf-8");
		} catch (Exception e) {
			Log.e("NetworkUtil", action + ": " + e.getMessage());
			return "";
		}
	}
}
