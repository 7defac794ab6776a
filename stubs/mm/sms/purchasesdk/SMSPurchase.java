package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

/**
 * Billing stand-in for the China Mobile MM SMS purchase SDK. No SMS is sent:
 * every order is answered unpaid (BILL_FAILED) unless a test's own call to
 * answerNextOrder sets the code of the next order, e.g. 1001 paid, 1201
 * cancelled, 1214 timed out. Each order gets a fresh trade id.
 */
public class SMSPurchase {
	public static final int BILL_FAILED = 1002;
	private static final SMSPurchase instance = new SMSPurchase();
	private static int nextCode = BILL_FAILED;
	private static int trades = 0;

	public static SMSPurchase getInstance() {
		return instance;
	}

	public static void answerNextOrder(int code) {
		nextCode = code;
	}

	public static String getReason(int code) {
		return "code " + code;
	}

	public void setAppInfo(String appId, String appKey, int skin) {
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(100);
	}

	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener, String userData) {
		int code = nextCode;
		nextCode = BILL_FAILED;
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("Paycode", paycode);
		info.put("TradeID", "T" + System.currentTimeMillis() + "-" + (++trades));
		listener.onBillingFinish(code, info);
	}
}
