/*
 * Drives AdManager's public calls under Robolectric with the ad stubs: the network choice, the
 * AdMob banner's placement and switch, the interstitial interval, the Facebook banner and
 * interstitial, and the one-time rating dialog. The stubs answer loads on the main looper, so a
 * test idles it wherever it needs a loaded ad. Shown interstitials are counted by their
 * "InterstitialAd" log entries.
 */
package com.galvirex.moviehub.ads;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvirex.moviehub.AppTestBase;
import com.galvirex.moviehub.config.AdFlags;
import com.galvirex.moviehub.config.AppConfig;
import com.galvirex.moviehub.presentation.main.MainActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import watch.tv.mobile.Pelisplay.tv.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdManagerTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void createAdPicksTheNetworkByName() {
        AppConfig.adsNetwork = null;
        // createAd returns the AdDisplay it built, so its class shows which network was picked; a
        // null layout is accepted when only that choice matters.
        assertTrue(AdManager.createAd(app, null, false) instanceof AdMobAd);
        AppConfig.adsNetwork = "FaceBook";
        assertTrue(AdManager.createAd(app, null, false) instanceof FacebookAd);
        AppConfig.adsNetwork = "unity";
        assertTrue(AdManager.createAd(app, null, false) instanceof AdMobAd);
    }

    @Test
    public void admobBannerSitsAtTheBottomWithItsMarginOnceLoaded() {
        MainActivity activity = mainActivity();
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdManager.createAd(activity, new AdLayout(AdPosition.DOWN, 12), false);
        // MainActivity's own onCreate already added a banner container, so the one made here is
        // the last child.
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        AdView adView = (AdView) container.getChildAt(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
        // getRules() is indexed by verb and holds RelativeLayout.TRUE (-1) where a boolean rule is
        // set.
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(12, params.bottomMargin);
        // The AdView stays hidden until the load posted to the main looper runs in idle().
        assertNotEquals(View.VISIBLE, adView.getVisibility());
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, adView.getVisibility());

        // Neither following call may add a view: one passes a null layout, and the other comes
        // after the AdMob banner switch is turned off.
        int children = content.getChildCount();
        AdManager.createAd(activity, null, false);
        AppConfig.adFlags = new AdFlags(false, true, true);
        AdManager.createAd(activity, new AdLayout(AdPosition.DOWN, 12), false);
        assertEquals(children, content.getChildCount());
    }

    @Test
    public void admobInterstitialShowsOnTheIntervalthCall() {
        AdDisplay ad = AdManager.createAd(app, null, true);
        shadowOf(getMainLooper()).idle();
        ad.show();
        ad.show();
        // The first two calls only raise AppConfig.interstitialCounter; the third reaches the
        // interval of 3, shows the ad and puts the counter back to 0.
        assertEquals(0, interstitialsShown());
        ad.show();
        assertEquals(1, interstitialsShown());
        assertEquals(0, AppConfig.interstitialCounter);

        // The closed ad is loading again: the next third call finds none and shows it once loaded.
        ad.show();
        ad.show();
        ad.show();
        assertEquals(1, interstitialsShown());
        assertEquals(0, AppConfig.interstitialCounter);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, interstitialsShown());
    }

    @Test
    public void facebookBannerIsInflatedAndBoundOnceLoaded() {
        // Set before the activity is built, since its onCreate calls createAd, which reads
        // adsNetwork at that moment.
        AppConfig.adsNetwork = "facebook";
        MainActivity activity = mainActivity();
        // Runs NativeBannerAd's posted load; the native layout is inflated and bound only on that
        // success.
        shadowOf(getMainLooper()).idle();
        TextView title = activity.findViewById(R.id.native_ad_title);
        // The stub builds its texts from the placement id, so a bound title is never empty; its
        // click listener shows that the title was registered for interaction.
        assertFalse(title.getText().toString().isEmpty());
        assertTrue(title.hasOnClickListeners());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.native_ad_call_to_action).getVisibility());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ad_choices_container)).getChildCount());
    }

    @Test
    public void facebookInterstitialShowsOnceLoadedAndReloadsWhenDismissed() {
        AppConfig.adsNetwork = "facebook";
        AdDisplay ad = AdManager.createAd(app, null, true);
        // Neither call finds a loaded ad, so nothing shows; after idle() just one shows, not one
        // per call.
        ad.show();
        ad.show();
        assertEquals(0, interstitialsShown());
        shadowOf(getMainLooper()).idle();
        assertEquals(1, interstitialsShown());
        // The dismissal right after that show started a new load, and idle() also ran the task
        // posted while it was idling, so this call finds a loaded ad and shows it at once.
        ad.show();
        assertEquals(2, interstitialsShown());
    }

    @Test
    public void ratingDialogShowsOnceAndThanksForARating() {
        MainActivity activity = mainActivity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A second request shows nothing new, because the pending flag that AppTestBase reset was
        // used up by MainActivity's onCreate.
        AdManager.showRatingDialog(activity);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // setRating from code gives the listener fromUser false, so AdManager dismisses the dialog
        // and shows the toast even without a touch.
        findRatingBar(dialog.getWindow().getDecorView()).setRating(4);
        assertFalse(dialog.isShowing());
        assertEquals("Thank you", ShadowToast.getTextOfLatestToast());
    }

    private static MainActivity mainActivity() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int interstitialsShown() {
        // Robolectric clears ShadowLog between tests, so this counts only the "InterstitialAd"
        // entries of the current test.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    private static RatingBar findRatingBar(View view) {
        if (view instanceof RatingBar) {
            return (RatingBar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RatingBar found = findRatingBar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
