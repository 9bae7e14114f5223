// Stand-in for the AdMob SDK (com.google.android.gms.ads): a() is called once an ad has loaded,
// b() once an interstitial has been closed.
package com.google.android.gms.ads;

public class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
