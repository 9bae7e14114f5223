// Stand-in for the AdMob SDK (com.google.android.gms.ads): g is the standard banner, 50 dp high.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize g = new AdSize(50);

    final int height;

    public AdSize(int height) {
        this.height = height;
    }
}
