// Stand-in for the AdMob SDK (com.google.android.gms.ads): a() tells whether an ad is loaded,
// b() shows it. Showing logs its unit id and closes at once, as if the user had closed it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

/**
 * No ad is ever shown: b() only logs the unit id and calls the listener's b() at once, and a
 * missing unit id reports a load failure where the SDK throws.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener = new AdListener();
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Answers later on the main looper; a request while one is pending adds none. */
    public void loadAd(AdRequest adRequest) {
        if (loading) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (TextUtils.isEmpty(adUnitId)) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            loaded = true;
            adListener.a();
        });
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("InterstitialAd", "Interstitial shown: " + adUnitId);
        adListener.b();
    }
}
