/*
 * Holds three on/off ad switches that are fixed in the constructor and only read afterwards.
 * AppConfig keeps the live instance, so changing a switch means putting a new AdFlags there, as
 * AppTestBase and AdManagerTest do. The arguments go in the order AdMob banner, Facebook banner,
 * interstitial.
 */
package com.galvirex.moviehub.config;

/**
 * The ad switches: a banner per network and the interstitials.
 */
public class AdFlags {
    private final boolean admobBannerEnabled;
    private final boolean facebookBannerEnabled;
    private final boolean interstitialEnabled;

    public AdFlags(boolean admobBannerEnabled, boolean facebookBannerEnabled, boolean interstitialEnabled) {
        this.admobBannerEnabled = admobBannerEnabled;
        this.facebookBannerEnabled = facebookBannerEnabled;
        this.interstitialEnabled = interstitialEnabled;
    }

    // region Getters
    public boolean isAdmobBannerEnabled() {
        return admobBannerEnabled;
    }

    public boolean isFacebookBannerEnabled() {
        return facebookBannerEnabled;
    }

    public boolean isInterstitialEnabled() {
        return interstitialEnabled;
    }
    // endregion
}
