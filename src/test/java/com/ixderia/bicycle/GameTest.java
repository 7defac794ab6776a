/*
 * Robolectric tests of the bmxZplay activity: its content shows the GL view and PayUtil holds it
 * until destroy, and buys through bmxZplay.buyStuff, with SMSPurchase answering set codes and
 * StandInServers recording reports, show the failure toast or reach the engine shadow.
 */
package com.ixderia.bicycle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.privivex.util.PayUtil;

import java.util.ArrayList;
import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameTest.Engine.class)
public class GameTest {

	/** Stands for the native game engine: records what it receives. */
	@Implements(bmxZplay.class)
	public static class Engine extends ShadowActivity {
		/**
		 * Static, so entries from earlier tests stay; the paid test reads only the last one.
		 */
		static final List<Integer> bought = new ArrayList<Integer>();

		@Implementation
		protected static void BuyStuffSuccess(int pid) {
			bought.add(pid);
		}
	}

	@Test
	public void startShowsGlViewAndInitsPayUntilDestroyed() {
		ActivityController<bmxZplay> game = Robolectric.buildActivity(bmxZplay.class).setup();
		ViewGroup content = game.get().findViewById(android.R.id.content);
		assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
		assertSame(game.get(), PayUtil.getActivity());
		game.pause().stop().destroy();
		assertNull(PayUtil.getActivity());
	}

	@Test
	public void buyFailsUnpaidSucceedsPaidAndReportsBoth() throws Exception {
		StandInServers.start();
		Robolectric.buildActivity(bmxZplay.class).setup();

		// 1201 answers only the buy of 7: it must show the failure toast yet, per the loop at the
		// end, send no report.
		SMSPurchase.answerNextOrder(1201);
		buy(7);
		assertEquals("购买物品失败! ", ShadowToast.getTextOfLatestToast());

		// No code set, so SMSPurchase answers BILL_FAILED; this order makes four calls, with
		// payAction first, insertSMS third and payCount fourth.
		buy(3);
		assertEquals("购买物品失败! ", ShadowToast.getTextOfLatestToast());
		List<String> failed = calls(4);
		assertTrue(failed.get(0), failed.get(0).matches("payAction\\?.*goods=3&money=-1.0.*result=1.*"));
		// Takes the trade id from the payAction form, e.g. "...tradeId=T5-2&result=1..." gives
		// T5-2, to find it again in insertSMS.
		String trade = failed.get(0).replaceAll(".*tradeId=(T[^&]*).*", "$1");
		assertTrue(failed.get(2).matches("insertSMS\\?order=O\\d+&tradeId=" + trade + ".*goods=3.*"));
		assertTrue(failed.get(3).matches("payCount\\?order=O\\d+&money=-1.0&result=1"));

		ShadowToast.reset();
		SMSPurchase.answerNextOrder(1001);
		buy(5);
		assertEquals(5, (int) Engine.bought.get(Engine.bought.size() - 1));
		assertNull(ShadowToast.getTextOfLatestToast());
		List<String> paid = calls(7).subList(4, 7);
		assertTrue(paid.get(0).matches("payAction\\?.*goods=5.*tradeId=T.*result=0.*"));
		assertTrue(paid.get(2).matches("payCount\\?.*result=0"));
		for (String call : calls(7)) {
			assertFalse(call, call.contains("goods=7"));
		}
	}

	private static void buy(int pid) {
		bmxZplay.buyStuff(pid);
		// Runs what the buy posted to the main looper, so the toast or engine call is done before
		// asserting.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> calls(int count) throws InterruptedException {
		// Polls up to 100 × 50 ms, about 5 s, until the server has count calls; more than count
		// also fails.
		for (int i = 0; i < 100 && StandInServers.calls().size() < count; i++) {
			Thread.sleep(50);
		}
		assertEquals(count, StandInServers.calls().size());
		return StandInServers.calls();
	}
}
