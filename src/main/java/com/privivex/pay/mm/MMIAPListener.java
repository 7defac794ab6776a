/*
 * Receives the SMS purchase SDK's billing callbacks and converts result codes into MMPay.payResult
 * statuses: 1001 becomes 0, 1214 becomes -3, 1201 becomes -2 and every other code becomes 1. The
 * trade id and pay code are read from the info map under the keys "TradeID" and "Paycode".
 */
package com.privivex.pay.mm;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class MMIAPListener implements OnSMSPurchaseListener {

		private MMPay mmpay = null;
		private boolean inited = false;

		public MMIAPListener(MMPay iappay, MMIAPHandler handler) {
			mmpay = iappay;
		}


		public MMIAPListener(MMPay iappay, MMIAPHandler handler, String appid) {
			mmpay = iappay;
		}

		@Override
		public void onInitFinish(int code) {
		}

		public boolean inited() {
			return this.inited;
		}

		@Override
		public void onBillingFinish(int code, HashMap info) {
			String result = "";
			String paycode = "";
			String tradeID = "";
			// In this branch payResult is called only when info is non-null, so a null map reports
			// nothing.
			if (code == 1001) {
				// when buy succefully
				if (info != null) {
					paycode = (String) info.get("Paycode");
					if (paycode != null && paycode.trim().length() != 0) {
						result += ",Paycode:" + paycode;
					}
					String tradeid = (String) info.get("TradeID");
					if (tradeid != null && tradeid.trim().length() != 0) {
						result += ",tradeid:" + tradeid;
					}
					// Passes the raw map value, which may be null if TradeID is absent.
					mmpay.payResult(0, tradeid, paycode);
				}
			} else if (code == 1214) {
				if (info != null) {
					paycode = (String) info.get("Paycode");
					if (paycode != null && paycode.trim().length() != 0) {
						result += ",Paycode:" + paycode;
					}
					tradeID = (String) info.get("TradeID");
					if (tradeID != null && tradeID.trim().length() != 0) {
						result += ",tradeid:" + tradeID;
					}
				}
				// Reported even when info is null, in which case both values are empty strings.
				mmpay.payResult(-3, tradeID, paycode);
				result = "订购结果：" + SMSPurchase.getReason(code);
			} else if (code == 1201) {
				if (info != null) {
					paycode = (String) info.get("Paycode");
					if (paycode != null && paycode.trim().length() != 0) {
						result += ",Paycode:" + paycode;
					}
				}
				// tradeID is never read in this branch, so it is always reported as an empty
				// string.
				mmpay.payResult(-2, tradeID, paycode);
			} else {
				if (info != null) {
					paycode = (String) info.get("Paycode");
					if (paycode != null && paycode.trim().length() != 0) {
						result += ",Paycode:" + paycode;
					}
					tradeID = (String) info.get("TradeID");
					if (tradeID != null && tradeID.trim().length() != 0) {
						result += ",tradeid:" + tradeID;
					}
				}
				// Any unlisted code reports status 1 with whichever fields were present.
				mmpay.payResult(1, tradeID, paycode);
			}
		}

	}
