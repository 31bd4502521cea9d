package com.zalneren.emotinalsmiley;

import android.content.Context;
import android.os.Handler;

/**
 * Listener of the settings screen's banner: once the banner has loaded it sends message 121, on
 * which the screen shows its ad bar.
 */
public class BannerAdListner extends ToastAdListener {

	private Handler handler;

	public BannerAdListner(Context context, Handler handler) {
		super(context);
		this.handler = handler;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		handler.sendEmptyMessage(121);
	}
}
