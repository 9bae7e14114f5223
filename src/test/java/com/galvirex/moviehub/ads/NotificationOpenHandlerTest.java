/*
 * Feeds hand-built OneSignal open results to the notification-opened handler that the application
 * registered at start, then reads back from ShadowApplication which activity it tried to start. A
 * "package" field leads to a store intent and falls back to the web page when that fails. A "url"
 * field opens in a browser. Anything else opens MainActivity, but only when the app is not in
 * focus.
 */
package com.galvirex.moviehub.ads;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.galvirex.moviehub.AppTestBase;
import com.galvirex.moviehub.config.AppConfig;
import com.galvirex.moviehub.presentation.main.MainActivity;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class NotificationOpenHandlerTest extends AppTestBase {
    /**
     * The web-page form of the same package; the browser added below resolves exactly this URI.
     */
    private static final String WEB_PAGE = "https://play.google.com/store/apps/details?id=org.example";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);

    @Test
    public void packageOpensTheStoreOrElseTheWebPage() throws Exception {
        // ShadowApplication by default records startActivity without resolving the intent, so the
        // market: intent counts as started.
        open(new JSONObject().put("package", "org.example"), false);
        assertStarted(Intent.ACTION_VIEW, "market://details?id=org.example", Intent.FLAG_ACTIVITY_NEW_TASK);

        // No app takes market: links, and no browser either: the failure is swallowed.
        shadowApp.checkActivities(true);
        open(new JSONObject().put("package", "org.example"), false);
        assertNull(shadowApp.getNextStartedActivity());

        // Only the web-page intent resolves now, so the market: start still fails and the
        // handler's fallback gets through.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.browser";
        browser.activityInfo.name = "org.browser.Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_PAGE)), browser);
        open(new JSONObject().put("package", "org.example"), false);
        assertStarted(Intent.ACTION_VIEW, WEB_PAGE, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void urlOpensInABrowser() throws Exception {
        // Unlike the package case, a url intent also carries REORDER_TO_FRONT.
        open(new JSONObject().put("url", "https://example.org/film"), true);
        assertStarted(Intent.ACTION_VIEW, "https://example.org/film",
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void otherwiseTheMainScreenAndAnInterstitialOnlyWhenNotInFocus() throws Exception {
        // In focus and with no data, nothing is started.
        open(null, true);
        assertNull(shadowApp.getNextStartedActivity());

        open(new JSONObject().put("title", "New film"), false);
        Intent intent = shadowApp.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        // Counted from 0, which AppTestBase restores, and still 1 after both opens.
        assertEquals(1, AppConfig.interstitialCounter);
    }

    /** Hands the notification to the handler that the application registered with OneSignal. */
    private static void open(JSONObject additionalData, boolean appInFocus) throws Exception {
        // Only the fields the handler reads are filled in: the focus flag and the additional data.
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.isAppInFocus = appInFocus;
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = additionalData;

        // The handler sits in a non-public field of the init builder, so it is read by reflection;
        // this relies on the application having registered one.
        Field handler = OneSignal.Builder.class.getDeclaredField("mNotificationOpenedHandler");
        handler.setAccessible(true);
        ((OneSignal.NotificationOpenedHandler) handler.get(OneSignal.getCurrentOrNewInitBuilder()))
                .notificationOpened(result);
    }

    /**
     * Takes the next recorded start, so each call uses up one intent; the flags must match
     * exactly, not just contain these.
     */
    private void assertStarted(String action, String data, int flags) {
        Intent intent = shadowApp.getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
        assertEquals(flags, intent.getFlags());
    }
}
