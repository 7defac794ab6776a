/*
 * Full-screen landscape activity whose only job is to initialise PayUtil with itself as the
 * context. onCreate sets the window features, shows an empty LinearLayout and posts message 0 to
 * its own handler. PayUtil.init therefore runs on the UI thread after onCreate has returned, not
 * inside it.
 */
package com.privivex.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.privivex.util.PayUtil;

public class PayActivity extends Activity {
	private LinearLayout rootLayout = null;

	private Intent payIT;
	
	/**
	 * Built during field initialisation on the thread that creates the activity; only what == 0 is
	 * handled and any other message is ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				PayUtil.init(PayActivity.this);
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		rootLayout = new LinearLayout(this);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		setContentView(rootLayout);

		getIntent();

		// Deferred through the message queue, so the init runs once the activity has finished
		// creating.
		handler.sendEmptyMessage(0);
	}
	
	/**
	 * Builds the same full-screen root layout as onCreate but returns it instead of setting it as
	 * the content view.
	 */
	private LinearLayout initView() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		rootLayout = new LinearLayout(this);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		return rootLayout;
	}

	/**
	 * Forwards to PayUtil.smsPay with the vertical flag fixed to true.
	 */
	private void pay(String goods, String net_type) {
		PayUtil.smsPay(PayActivity.this, goods, net_type, true);
	}
}
