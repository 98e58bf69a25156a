/*
 * Creates a smart-banner AdView for a given ad unit, appends it to a container and keeps it hidden
 * until an ad loads. The overload that takes an index first removes the container's child at that
 * index. Each call overwrites the static field ad with the newest banner.
 */
package com.quaravia.coc.xmod.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quaravia.coc.xmod.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdBaner {
    /**
     * Refers only to the banner made by the latest call; earlier banners stay in their containers.
     */
    public static AdView ad;

    public static void addGoogleAd(String adID, ViewGroup container, int indexDeleteView) {
        // getChildAt returns null for an index outside the child range, so such an index skips the
        // removal.
        View view = container.getChildAt(indexDeleteView);
        if (view != null) {
            container.removeViewAt(indexDeleteView);
        }
        addGoogleAd(adID, container);
    }

    public static void addGoogleAd(String adID, ViewGroup container) {
        // A null or empty ad unit id adds no banner.
        if (adID == null || adID.length() < 1) {
            return;
        }
        Context ctx = container.getContext();
        ad = new AdView(ctx);
        ad.setAdSize(AdSize.SMART_BANNER);
        ad.setAdUnitId(adID);
        // The banner takes no space until an ad loads.
        ad.setVisibility(View.GONE);
        // Marks the emulator and the device id from resources as test devices.
        AdRequest request = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(ctx.getString(R.string.ad_testDeviceID)).build();
        container.addView(ad);
        ad.loadAd(request);
        // The callbacks change this banner, even if another banner was created since.
        final AdView banner = ad;
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {
                super.onAdFailedToLoad(error);
                banner.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                banner.setVisibility(View.VISIBLE);
            }
        });
    }
}
