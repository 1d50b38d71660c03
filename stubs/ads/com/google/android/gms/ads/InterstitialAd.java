// Stand-in for the Google Mobile Ads SDK interstitial: every load fails with no fill.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener = new AdListener() {
    };

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Fails inside this call, unlike the real SDK's later callback.
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void show() {
    }
}
