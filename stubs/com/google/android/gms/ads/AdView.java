// Stand-in for the ads SDK's banner view (no ad server here): every request fails to load.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context, null);
    }

    /**
     * The size is dropped; the SDK's banner needs one before it loads.
     */
    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String id) {
    }
}
