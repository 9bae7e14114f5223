/*
 * Checks what the application that Robolectric builds for the test sets up, from its instance and
 * Timber tree to the main screen's banner and rating dialog. It then reads ShadowLog back to see
 * which priorities that tree keeps and how it splits long messages.
 */
package com.galvirex.moviehub;

import android.util.Log;
import android.view.ViewGroup;

import com.galvirex.moviehub.presentation.main.MainActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class MovieHubApplicationTest extends AppTestBase {
    private static final String TAG = "LogTreeTest";

    @Test
    public void startSetsUpTheAppAndOpensTheMainScreen() {
        MovieHubApplication app = (MovieHubApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MovieHubApplication.getInstance());
        assertNotNull(app.getAppComponent());
        assertNotNull(MovieHubApplication.getRefWatcher(app));
        // Exactly one tree, which relies on AppTestBase uprooting the trees of the previous test's
        // application.
        assertEquals(1, Timber.treeCount());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // MainActivity sets no layout, so the content view's first child is the banner container;
        // with adsNetwork at "admob", that container's first child is an AdView.
        ViewGroup banner = (ViewGroup) content.getChildAt(0);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logTreeKeepsWarnErrorAssertAndSplitsLongMessages() {
        // VERBOSE to ERROR are 2 to 6, so the expected "priority 5" and "priority 6" mean only
        // WARN and ERROR get through.
        for (int priority : new int[]{Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR}) {
            Timber.tag(TAG).log(priority, "priority " + priority);
        }
        // 4500 'a' characters: the message splits first at the newline and then cuts the long line
        // at 4000, giving parts of 4000 and 500.
        String longLine = new String(new char[4500]).replace('\0', 'a');
        Timber.tag(TAG).w("first line\n" + longLine);
        assertEquals(Arrays.asList("priority 5", "priority 6", "first line",
                longLine.substring(0, 4000), longLine.substring(4000)), messages());

        ShadowLog.setWtfIsFatal(true);
        Throwable failure = assertThrows(Throwable.class, () -> Timber.tag(TAG).wtf("assert"));
        assertEquals("TerribleFailure", failure.getClass().getSimpleName());
    }

    private static List<String> messages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
