/*
 * Checks that Phone reads SIM state, operator and channel from the Robolectric TelephonyManager of
 * a fresh activity.
 */
package com.privivex.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.privivex.pay.SoulPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PhoneTest {

	@Test
	public void phoneTellsOperatorSimAndChannelOfThisDevice() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		SoulPay.initPay(game);
		// Phone keeps the first device it sees; each test here has a new one
		ReflectionHelpers.setStaticField(Phone.class, "context", null);
		ReflectionHelpers.setStaticField(Phone.class, "telephonyManager", null);
		ShadowTelephonyManager device = shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE));
		device.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertEquals("无卡", Phone.getSIMCardState());
		// Each IMSI is paired with the name getOperator must return; the last one, outside the
		// three listed prefixes, must give unknow.
		String[][] operators = { { "460021234567890", "chinamobile" }, { "460011234567890", "chinaunicom" },
				{ "460031234567890", "chinatele" }, { "310260000000000", "unknow" } };
		for (String[] imsi : operators) {
			device.setSubscriberId(imsi[0]);
			assertEquals(imsi[1], Phone.getOperator());
		}
		assertEquals("official", Phone.getPopularize());
	}
}
