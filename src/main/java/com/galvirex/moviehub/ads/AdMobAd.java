/*
 * AdMob version of AdDisplay. The constructor initializes the SDK and, depending on its arguments
 * and AppConfig.adFlags, attaches a banner to the hosting activity and preloads an interstitial.
 * show() counts calls in the shared AppConfig.interstitialCounter and tries to display only when
 * the counter reaches AppConfig.interstitialInterval.
 */
package com.galvirex.moviehub.ads;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.galvirex.moviehub.config.AppConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdMobAd extends AdDisplay {
    private Context context;
    private InterstitialAd interstitial;

    public AdMobAd(Context ctx, AdLayout adLayout, boolean interstitialEnabled) {
        this.context = ctx;

        MobileAds.initialize(ctx);

        // A null layout skips the banner. NotificationOpenHandler passes null here, so its
        // non-activity context is never cast.
        if(adLayout != null && AppConfig.adFlags.isAdmobBannerEnabled()){
            addBannerAd(adLayout);
        }
        // If either condition is false, interstitial stays null and show() does nothing.
        if(interstitialEnabled && AppConfig.adFlags.isInterstitialEnabled()){
            loadInterstitial();
        }
    }

    /**
     * Requires context to be an AppCompatActivity, because addContentView overlays the container
     * on the existing layout. DOWN pins the banner to the bottom, any other position uses
     * ALIGN_TOP, and the margin is applied as a bottom margin only.
     */
    private void addBannerAd(AdLayout adLayout){
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.g);
        adView.setAdUnitId(AppConfig.admobBannerId);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if(adLayout.position == AdPosition.DOWN){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_TOP);
        }
        layoutParams.setMargins(0,0,0,adLayout.margin);

        RelativeLayout container = new RelativeLayout(context);
        container.addView(adView, layoutParams);

        /* Add AdListener */
        adView.setAdListener(new AdListener() {
            // This callback sets the banner view visible.
            @Override
            public void a() {
                super.a();
                adView.setVisibility(View.VISIBLE);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        ((AppCompatActivity)context).addContentView(container, layoutParams);

    }

    private void loadInterstitial(){
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(AppConfig.interstitialAdId);

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void a() {
                super.a();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            // Issues a fresh request each time this callback fires, so an ad keeps loading for
            // later show() calls.
            @Override
            public void b() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);
            }
        });
    }

    @Override
    public void show(){
        // Returns before the counter is touched when no interstitial was created.
        if(interstitial == null){
            return;
        }

        // Example with interval 3: calls one and two only increment the counter. Call three
        // attempts a display and resets the counter to 0 in either branch. The test is an exact
        // match, so it fires only when the counter steps onto the interval.
        AppConfig.interstitialCounter++;
        if(AppConfig.interstitialCounter == AppConfig.interstitialInterval){
            if(interstitial.a()){
                interstitial.b();
                AppConfig.interstitialCounter = 0;
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);
                AppConfig.interstitialCounter = 0;
                // Replaces the listener set in loadInterstitial for the rest of this object's
                // life, so the display happens when the new request's callback fires.
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void a() {
                        super.a();
                        interstitial.b();
                    }
                });
            }
        }
    }
}
