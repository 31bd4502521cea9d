// Stand-in for Google's mobile ads SDK (not served by any registry): banner sizes.
package com.google.android.gms.ads;

public final class AdSize {

    /** As wide as the screen, 50dp high. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
