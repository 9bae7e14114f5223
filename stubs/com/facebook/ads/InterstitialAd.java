// Stand-in for the Audience Network SDK (com.facebook.ads), which can't run here: showing logs the
// placement id and is dismissed at once, as if the user had closed it. loadAd answers later on the
// main looper; a request while one is pending adds none.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (loading) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (TextUtils.isEmpty(placementId)) {
                adListener.onError(this, new AdError("No placement id"));
                return;
            }
            loaded = true;
            adListener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Here this only writes a log line and reports displayed and dismissed back to back; the SDK
     * opens a full-screen ad and reports the dismissal only when the user closes it.
     */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Log.i("InterstitialAd", "Interstitial shown: " + placementId);
        adListener.onInterstitialDisplayed(this);
        adListener.onInterstitialDismissed(this);
        return true;
    }
}
