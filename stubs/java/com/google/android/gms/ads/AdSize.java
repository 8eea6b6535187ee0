// Stand-in for the ad service's banner sizes (com.google.android.gms.ads.AdSize); the ad service
// is not rebuilt here.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);

    private final int width;
    private final int height;

    /**
     * Private here, unlike the library's AdSize, whose width and height constructor is public.
     */
    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
