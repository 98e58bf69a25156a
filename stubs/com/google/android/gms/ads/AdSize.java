// Stand-in for the ads SDK's ad size (no ad server here).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    /**
     * Drops both sizes; the SDK keeps them.
     */
    public AdSize(int width, int height) {
    }
}
