/*
 * Base for Robolectric tests that run with the app's real application; its @After hook clears what
 * one test leaves in static state, so the next test's application starts the same way.
 */
package com.galvirex.moviehub;

import com.galvirex.moviehub.ads.AdManager;
import com.galvirex.moviehub.config.AdFlags;
import com.galvirex.moviehub.config.AppConfig;
import com.squareup.leakcanary.internal.LeakCanaryInternals;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import timber.log.Timber;

/**
 * Robolectric makes a new MovieHubApplication for each test, while statics outlive it: LeakCanary
 * refuses a second install, and the app's ad settings and rating flag are put back after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @After
    public void resetStatics() throws Exception {
        LeakCanaryInternals.installedRefWatcher = null;
        // Uprooting every tree lets the next application's onCreate plant its own, so
        // MovieHubApplicationTest can expect exactly one.
        Timber.uprootAll();

        AppConfig.adsNetwork = "admob";
        AppConfig.adFlags = new AdFlags(true, true, true);
        AppConfig.interstitialCounter = 0;
        AppConfig.interstitialInterval = 3;
        // ratingPending is not public, so it is set by reflection on the static field (null
        // receiver); true lets the next MainActivity show the rating dialog again.
        Field ratingPending = AdManager.class.getDeclaredField("ratingPending");
        ratingPending.setAccessible(true);
        ratingPending.setBoolean(null, true);
    }
}
