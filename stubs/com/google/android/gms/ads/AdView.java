/*
 * Stand-in for the ad service's banner view (the real ad SDK is not rebuilt here). It fetches
 * nothing: a loaded banner is a plain grey strip reading "Reklama" (advertisement).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
	}

	public void loadAd(AdRequest request) {
		setText("Reklama");
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
		setText("");
	}
}
