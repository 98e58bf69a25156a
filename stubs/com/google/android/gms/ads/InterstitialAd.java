// Stand-in for the ads SDK's interstitial (no ad server here): every request fails to load, so
// it never loads and never shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** Reports the failure later on the main looper, as a server's answer would come. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    /**
     * Always false, unlike the SDK's, which turns true after a load succeeds.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
