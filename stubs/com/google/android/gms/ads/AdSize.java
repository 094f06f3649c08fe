// Stand-in for the Google Mobile Ads banner sizes: only the size that the game asks for.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize FULL_BANNER = new AdSize();

    private AdSize() {
    }
}
