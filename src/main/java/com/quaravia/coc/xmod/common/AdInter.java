/*
 * Loads an interstitial for a given context and ad unit and shows it as soon as it loads; a failed
 * load or a close does nothing further. The constructor supplies ctx and adId, which
 * newInterstitialAd needs, and each startAds call replaces the held ad with a new one.
 */
package com.quaravia.coc.xmod.common;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdInter {
    private InterstitialAd mInterstitialAd;

    Context ctx;
    String adId;
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(ctx);
        interstitialAd.setAdUnitId(adId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the ad currently held, which after a second startAds call is the newer
                // one.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
            }
        });
        return interstitialAd;
    }

    public AdInter(Context ctx, String adId){
        this.ctx = ctx;
        this.adId = adId;

    }
    public void startAds(){
        mInterstitialAd = newInterstitialAd();
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }
}
