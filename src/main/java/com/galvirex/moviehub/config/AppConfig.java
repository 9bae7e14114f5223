/*
 * Keeps the ad settings as public mutable statics for the whole process; AppTestBase puts these
 * same values back after each test.
 */
package com.galvirex.moviehub.config;

/**
 * Ad settings read by AdManager, AdMobAd and FacebookAd. The ids are placeholders.
 */
public class AppConfig {
    /**
     * "facebook" (any case) picks Audience Network; anything else, or null, picks AdMob.
     */
    public static String adsNetwork = "admob";
    public static AdFlags adFlags = new AdFlags(true, true, true);

    public static String admobBannerId = "ca-app-pub-0000000000000000/0000000001";
    public static String facebookBannerId = "000000000000000_000000000000001";
    public static String interstitialAdId = "ca-app-pub-0000000000000000/0000000002";

    /**
     * Calls to AdMobAd.show() since the last interstitial; it shows on the interstitialInterval-th.
     */
    public static int interstitialCounter = 0;
    /**
     * With 3, the first two counted calls show nothing, and the third shows the interstitial and
     * sets the counter back to 0, as AdManagerTest checks.
     */
    public static int interstitialInterval = 3;
}
