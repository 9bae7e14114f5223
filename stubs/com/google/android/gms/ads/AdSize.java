// Stand-in for the AdMob SDK (com.google.android.gms.ads): g is the standard 320x50 dp banner.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize g = new AdSize(320, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
