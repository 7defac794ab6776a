/*
 * Tests the SoulPay entry points over PayUtil with a plain Robolectric activity: order results
 * reach the callback in order with Trans's texts, PayActivity sets itself up full-screen and
 * landscape as the pay activity, the pay point table stays empty while SaxParseService still
 * parses given XML, and MMSearch reports the trust server's code.
 */
package com.privivex.pay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.WindowManager;

import com.privivex.pay.mm.MMSearch;
import com.privivex.pay.mm.MMYouShu;
import com.privivex.util.PayCallBack;
import com.privivex.util.PayUtil;
import com.privivex.util.Trans;
import com.privivex.xml.PayPoint;
import com.privivex.xml.SaxParseService;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class SoulPayTest {
	/**
	 * Each callback appends one line, so order and text of all results compare as one string.
	 */
	private final List<String> results = new ArrayList<String>();

	private Activity embed() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		SoulPay.initPay(game, "secret", "2.1");
		SoulPay.setPayCallBack(new PayCallBack() {
			public void PayOk(String goods, String info) {
				results.add("ok " + goods);
			}

			public void PayFailed(String goods, String errinfo) {
				results.add("failed " + goods + " " + errinfo);
			}
		});
		return game;
	}

	@Test
	public void embeddedGameGetsEachOrderResult() {
		Activity game = embed();
		assertEquals("2.1", SoulPay.gmVer);
		SMSPurchase.answerNextOrder(1201);
		// 1201 answers this first order, cancelled; the net type "wifi" becomes PayUtil's param.
		SoulPay.smsPay(game, "12", "t1", "wifi", false);
		assertEquals("wifi", PayUtil.getParam());
		// Only the next order gets 1214; the order for 13 falls back to BILL_FAILED, which shows
		// as 支付失败.
		SMSPurchase.answerNextOrder(1214);
		SoulPay.smsPay(game, "12", true);
		SoulPay.smsPay(game, "13", true);
		SMSPurchase.answerNextOrder(1001);
		SoulPay.smsPay(game, "14", true);
		assertEquals("[failed 12 取消支付, failed 12 支付超时, failed 13 支付失败, ok 14]", results.toString());
		SoulPay.destory();
		assertNull(PayUtil.getActivity());
	}

	@Test
	public void payActivityOpensFullScreenLandscapeAndInitsPay() {
		PayActivity screen = Robolectric.buildActivity(PayActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(screen, PayUtil.getActivity());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
		assertNotEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Test
	public void payPointTableIsEmptyWithoutItsKeyAndErrorsHaveTexts() throws Exception {
		embed();
		// An unknown goods id gives pay point "-1" and price -1.0, while error codes still get
		// texts and 0 gets "".
		assertEquals("-1", Trans.mmPointByGoods("1"));
		assertEquals(-1.0f, Trans.moneyByGoods("1"), 0);
		assertEquals("支付超时", Trans.getPayError(-3));
		assertEquals("计费点错误", Trans.getPayError(-10));
		assertEquals("", Trans.getPayError(0));
		// Parses two rows directly, apart from the table; Money "4" reads as 4.0f.
		List<PayPoint> points = new SaxParseService().getPayPoints(new ByteArrayInputStream(
				("<PayPoints><PayPoint GID=\"1\" PID=\"p1\" DXPoint=\"d1\" MMPoint=\"30000\" LTPoint=\"l1\" Money=\"2.5\"/>"
						+ "<PayPoint GID=\"2\" PID=\"p2\" DXPoint=\"d2\" MMPoint=\"30001\" LTPoint=\"l2\" Money=\"4\"/></PayPoints>")
						.getBytes()));
		assertEquals(2, points.size());
		assertEquals("30001", points.get(1).getMMPoint());
		assertEquals(2.5f, points.get(0).getMoney(), 0);
	}

	@Test
	public void mmTradeQueryAnswersTheTrustServersReturnCode() throws Exception {
		StandInServers.start();
		// entry returns the ReturnCode: NOT_PAID for an unknown trade, PAID once marked, and -1
		// once the server is stopped and the request fails.
		assertEquals(StandInServers.NOT_PAID, MMSearch.entry("T-unknown"));
		StandInServers.markPaid("T-42");
		assertEquals(StandInServers.PAID, MMSearch.entry("T-42"));
		StandInServers.stop();
		assertEquals(-1, MMSearch.entry("T-42"));
	}

	@Test
	public void channelIdComesFromMmiapXml() {
		assertEquals("2200139417", MMYouShu.LoadChannelID(embed()));
	}
}
