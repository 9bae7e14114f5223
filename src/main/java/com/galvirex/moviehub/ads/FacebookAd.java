/*
 * Audience Network version of AdDisplay. The constructor initializes the SDK and can do two
 * things: put a native banner into a container added over the activity's content, and create an
 * interstitial without loading it. show() sets pendingShow, then either displays a loaded
 * interstitial at once or starts a load, and the listener's onAdLoaded completes the display.
 * Dismissing an interstitial starts the next load, so later calls can show without waiting. Unlike
 * AdMobAd, every show() call attempts a display, with no counter involved.
 */
package com.galvirex.moviehub.ads;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvirex.moviehub.config.AppConfig;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

import watch.tv.mobile.Pelisplay.tv.R;

public class FacebookAd extends AdDisplay {
    static{
        AdSettings.addTestDevice("80dc3b23-ecc6-4856-9829-e45bb583edda");        
    }

    private Context context;
    private InterstitialAd interstitialAd;
    /**
     * Set by show() to mean a display is wanted; cleared once an interstitial is actually shown.
     */
    private boolean pendingShow = false;

    public FacebookAd(Context ctx,AdLayout adLayout, boolean interstitialEnabled) {
        AudienceNetworkAds.initialize(ctx);
        this.context = ctx;

        // Same gating as AdMobAd: a null layout or a disabled flag skips the banner. If either
        // interstitial condition is false, interstitialAd stays null and show() returns early.
        if(adLayout != null && AppConfig.adFlags.isFacebookBannerEnabled()){
            addBannerAd(adLayout);
        }
        if(interstitialEnabled && AppConfig.adFlags.isInterstitialEnabled()){
            createInterstitial();
        }
    }

    /**
     * Requires context to be an AppCompatActivity, and it is also cast to Activity when binding.
     * The container is added to the activity right after the load request and stays empty until
     * onAdLoaded binds the inflated ad into it.
     */
    private void addBannerAd(AdLayout adLayout){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if(adLayout.position == AdPosition.DOWN){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_TOP);
        }
        layoutParams.setMargins(0,0,0,adLayout.margin);

        RelativeLayout container = new RelativeLayout(context);
        container.setLayoutParams(layoutParams);

        NativeBannerAd bannerAd = new NativeBannerAd(context, AppConfig.facebookBannerId);
        bannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("facebook", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("facebook", "Native Banner ad failed to load: " + adError.getErrorMessage()+" ID="+AppConfig.facebookBannerId);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("facebook", "Native ad is loaded and ready to be displayed!");
                // Ignore callbacks for any other ad
                if (bannerAd == null || bannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                bindNativeBannerAd((Activity)context, container, bannerAd,adLayout);
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("facebook", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("facebook", "Native ad impression logged!");
            }
        });

        // Request an ad
        bannerAd.loadAd();

        ((AppCompatActivity)context).addContentView(container, layoutParams);
    }

    private void createInterstitial(){
        // Creates the interstitial but issues no load; the first show() call starts one.
        interstitialAd = new InterstitialAd(context, AppConfig.interstitialAdId);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("facebook", "Interstitial ad displayed.");
            }

            // Starts the next load right after a dismissal, so a later show() finds isAdLoaded()
            // true and displays at once.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("facebook", "Interstitial ad dismissed.");
                interstitialAd.loadAd();
            }

            // pendingShow is left as it was, so a requested show is still honoured by this
            // object's next successful load.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("facebook", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("facebook", "Interstitial ad is loaded and ready to be displayed!");

                // Completes a display that show() requested while no ad was loaded. A load started
                // by a dismissal finds pendingShow false, so that ad is only kept ready.
                if(pendingShow){
                    interstitialAd.show();
                    pendingShow = false;
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("facebook", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("facebook", "Interstitial ad impression logged!");
            }
        };

        interstitialAd.setAdListener(interstitialAdListener);
    }

    /**
     * Fills the container with the native_banner_ad_unit layout, positioned by the same AdLayout
     * rules as the container. It then binds the ad's texts and registers the title and
     * call-to-action as click targets, passing the icon view as the second registration argument.
     */
    private static void bindNativeBannerAd(Activity activity, RelativeLayout adContainer, NativeBannerAd nativeBannerAd, AdLayout adLayout) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, adContainer, false);
        // The view was inflated with attachToRoot false, so it is added here with its own layout
        // params.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if(adLayout.position == AdPosition.DOWN){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_TOP);
        }
        layoutParams.setMargins(0,0,0,adLayout.margin);
        adContainer.addView(adView, layoutParams);

        // Add the AdChoicesView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(activity, nativeBannerAd, true);
        // Index 0 places the AdChoices view before any children the layout already has in that
        // container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE, so the button keeps its space and the row does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }

    @Override
    public void show(){
        if(interstitialAd == null){
            return;
        }

        // Set before branching: if no ad is loaded yet, onAdLoaded reads this flag and shows the
        // ad when the load completes.
        pendingShow = true;
        if(!interstitialAd.isAdLoaded()){
            interstitialAd.loadAd();
        } else {
            interstitialAd.show();
            pendingShow = false;
        }

    }
}
