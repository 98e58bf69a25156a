// Stand-in for the ads SDK's native ad view, inflated from layouts (no ad server here): every
// request fails to load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class NativeExpressAdView extends BaseAdView {
    public NativeExpressAdView(Context context, AttributeSet attrs) {
        // The ad size and unit attributes in the layout go unread, unlike the SDK's.
        super(context, attrs);
    }
}
