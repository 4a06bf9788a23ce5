/*
 * Stand-in for the ad service's full-screen ad (the real ad SDK is not rebuilt here). It fetches
 * nothing: a load is ready at once, and show() opens a plain dialog reading "Reklama"
 * (advertisement) that the player closes with back. Each load is shown at most once.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class InterstitialAd {
	private final Context context;
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = adUnitId != null;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		Dialog dialog = new Dialog(context);
		TextView text = new TextView(context);
		text.setText("Reklama");
		text.setTextSize(40);
		dialog.setContentView(text);
		dialog.show();
	}
}
