// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): an app-open ad. Every
// load succeeds; show over an activity reports the ad shown and then dismissed, as if the viewer
// closed it, and show with no activity reports a failure to show.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
	public static final int APP_OPEN_AD_ORIENTATION_LANDSCAPE = 2;

	private FullScreenContentCallback callback;

	public abstract static class AppOpenAdLoadCallback {
		public void onAdLoaded(AppOpenAd ad) {}

		public void onAdFailedToLoad(LoadAdError loadAdError) {}
	}

	public static void load(Context context, String adUnitId, AdRequest request, int orientation,
			AppOpenAdLoadCallback loadCallback) {
		// Reports success at once, before load returns, and ignores the context, ad unit, request
		// and orientation. The SDK loads over the network and calls back later on the main thread,
		// possibly with a failure.
		loadCallback.onAdLoaded(new AppOpenAd());
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	public void show(Activity activity) {
		if (activity == null) {
			callback.onAdFailedToShowFullScreenContent(new AdError("No activity to show the ad in."));
			return;
		}
		callback.onAdShowedFullScreenContent();
		// Both callbacks run before show returns and no impression is reported. In the SDK,
		// dismissal arrives only after the full-screen ad is closed.
		callback.onAdDismissedFullScreenContent();
	}
}
