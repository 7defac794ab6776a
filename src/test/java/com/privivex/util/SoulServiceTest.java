/*
 * Drives SoulService through Robolectric against a local HttpServer that serves a 50000-byte APK
 * and can fail its first requests: a download ends at 100% in the notification and starts the
 * installer, a 500 is retried, no network shows the error text without a fetch, and ACTION_RUN
 * links the notification only to an app that is installed.
 */
package com.privivex.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixderia.bicycle.R;
import com.privivex.pay.SoulPay;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SoulServiceTest {
	/**
	 * Only the length matters: 50000 bytes give a known Content-Length, so progress reaches 100%.
	 */
	private static final byte[] APK = new byte[50000];
	private Activity game;
	private HttpServer files;
	/**
	 * fails is how many first requests get 500; fetches counts every request, per test, since
	 * JUnit makes a new instance for each.
	 */
	private int fails;
	private int fetches;

	@Before
	public void startGameAndFileServer() throws Exception {
		game = Robolectric.buildActivity(Activity.class).setup().get();
		SoulPay.initPay(game);
		files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		files.createContext("/race.apk", ex -> {
			// With fails = 1 the first fetch gets 500 and the second 200, so fetches ends at 2.
			boolean fail = ++fetches <= fails;
			// Length -1 sends the 500 without a body; the 200 declares 50000 bytes.
			ex.sendResponseHeaders(fail ? 500 : 200, fail ? -1 : APK.length);
			if (!fail) {
				ex.getResponseBody().write(APK);
			}
			ex.close();
		});
		files.start();
	}

	@After
	public void stopFileServer() {
		files.stop(0);
	}

	private SoulService start(int action, String name) {
		Intent intent = new Intent().putExtra("action", action).putExtra("app_name", name)
				.putExtra("download_url", "http://127.0.0.1:" + files.getAddress().getPort() + "/race.apk");
		return Robolectric.buildService(SoulService.class, intent).create().startCommand(0, 1).get();
	}

	private View shown() {
		// Inflates the RemoteViews the service last set, to read what the notification shows.
		return SoulService.notification.contentView.apply(game, null);
	}

	private String text(int id) {
		return ((TextView) shown().findViewById(id)).getText().toString();
	}

	private void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Polls up to 400 × 25 ms, about 10 s, idling the main looper each time so messages posted
		// there are handled.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private Intent installed() throws InterruptedException {
		// Waits for the install intent that GeneralUtil.installApk starts on the game activity,
		// which PayUtil holds.
		idleUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
		return shadowOf(game).getNextStartedActivity();
	}

	@Test
	public void downloadShowsProgressThenInstalls() throws Exception {
		start(SoulService.ACTION_DOWNLOAD, "Race");
		Intent install = installed();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("/Race.apk"));
		assertEquals("Race 已下载 100%", text(R.id.download_name));
		assertEquals(100, ((ProgressBar) shown().findViewById(R.id.download_progress)).getProgress());
	}

	@Test
	public void failedDownloadIsTriedAgain() throws Exception {
		fails = 1;
		start(SoulService.ACTION_DOWNLOAD, "Race");
		assertNotNull(installed());
		assertEquals(2, fetches);
	}

	@Test
	public void downloadWithoutNetworkShowsNetworkError() throws Exception {
		// With no active network, DownloadRunnable sends DOWNLOAD_NETERROR before any request, so
		// fetches stays 0.
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		start(SoulService.ACTION_DOWNLOAD, "Race");
		idleUntil(() -> text(R.id.download_name).contains("网络错误"));
		assertEquals("Race 下载失败,网络错误！", text(R.id.download_name));
		assertNull(shadowOf(game).getNextStartedActivity());
		assertEquals(0, fetches);
	}

	@Test
	public void runPromptStartsTheInstalledAppOnly() throws Exception {
		PackageInfo racer = new PackageInfo();
		racer.packageName = "com.example.racer";
		racer.applicationInfo = new ApplicationInfo();
		racer.applicationInfo.packageName = racer.packageName;
		// loadLabel returns nonLocalizedLabel when set, so getApkPackname finds this app by
		// "Racer".
		racer.applicationInfo.nonLocalizedLabel = "Racer";
		ShadowPackageManager pm = shadowOf(game.getPackageManager());
		pm.installPackage(racer);
		ComponentName main = new ComponentName(racer.packageName, "com.example.racer.Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// getLaunchIntentForPackage needs this MAIN/LAUNCHER filter; without it getApkActivityName
		// gives "".
		pm.addIntentFilterForActivity(main, launcher);

		SoulService service = start(SoulService.ACTION_RUN, "Racer");
		assertEquals("Racer 开始游戏", text(R.id.title));
		assertEquals(main, shadowOf(SoulService.notification.contentIntent).getSavedIntent().getComponent());
		// A name no app has leaves contentIntent null.
		start(SoulService.ACTION_RUN, "Nobody");
		assertNull(SoulService.notification.contentIntent);

		// onUnregistered must make the service stop itself.
		service.onUnregistered(game, "token");
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
