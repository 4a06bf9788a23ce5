/*
 * Stand-in for the ad service's AdRequest (the real ad SDK is not rebuilt here). It carries no
 * targeting data; the project only builds one and hands it to loadAd.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
