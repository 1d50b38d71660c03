/*
 * A banner load is a plain request on the given view. The interstitial path builds a fresh ad for
 * each call, shows it as soon as it loads, and starts the next screen from the ad's listener. The
 * caller therefore hands over the intent rather than starting it itself, or the screen would open
 * twice.
 */
package app.ads.mobile.helper;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads the banner and interstitial ads of the screens.
 */
public final class AdHelper {

	public static final boolean ADS_ENABLED = true;

	/**
	 * Always true, since it returns the constant.
	 */
	public static boolean isAdEnabled() {
		return ADS_ENABLED;
	}

	public static void loadBanner(Activity activity, AdView adView) {
		adView.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Loads an interstitial for the unit id and starts the intent once the ad is closed, or at once
	 * when none loads.
	 */
	public static void showInterstitial(final Activity activity, final Intent intent, String adUnitId) {
		final InterstitialAd interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(adUnitId);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Shown as soon as it loads, so the next screen waits until the ad is closed.
				interstitial.show();
			}

			@Override
			public void onAdClosed() {
				activity.startActivity(intent);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// A failed load still opens the screen, so a missing ad never blocks navigation.
				activity.startActivity(intent);
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}
}
