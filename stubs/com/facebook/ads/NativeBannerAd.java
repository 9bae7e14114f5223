// Stand-in for the Audience Network SDK (com.facebook.ads), which can't run here: a native banner
// whose texts are made from its placement id. loadAd answers later on the main looper; views
// registered for interaction report their clicks.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerAd implements Ad {
    private final String placementId;
    private NativeAdListener adListener;
    private final List<View> clickableViews = new ArrayList<>();

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                adListener.onError(this, new AdError("No placement id"));
            } else {
                adListener.onAdLoaded(this);
            }
        });
    }

    /**
     * Made from the placement id here; the SDK returns the loaded ad's own texts.
     */
    public String getAdvertiserName() {
        return "Advertiser " + placementId;
    }

    public String getAdSocialContext() {
        return "Placement " + placementId;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public boolean hasCallToAction() {
        return !TextUtils.isEmpty(getAdCallToAction());
    }

    /**
     * Here this only sets click listeners and ignores adView and adIconView; the SDK also fills
     * the icon and tracks impressions.
     */
    public void registerViewForInteraction(View adView, AdIconView adIconView, List<View> views) {
        unregisterView();
        for (View view : views) {
            view.setOnClickListener(v -> adListener.onAdClicked(this));
            clickableViews.add(view);
        }
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
    }
}
