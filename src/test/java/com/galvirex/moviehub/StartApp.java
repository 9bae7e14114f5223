/*
 * Finds the launcher activity by asking the package manager for the app's launch intent rather
 * than naming a class, and builds it with that intent through setup(). It draws only once the main
 * looper is idle, so posted work such as ad loads shows in the picture.
 */
package com.galvirex.moviehub;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.RuntimeEnvironment.getApplication;

/**
 * The app's start on its host, Robolectric: the manifest's application is created, the LAUNCHER
 * activity is launched, the main looper runs and the window is written to target/screen.png.
 * Run it with `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = getApplication().getPackageManager()
                .getLaunchIntentForPackage(getApplication().getPackageName());
        // asSubclass makes a class that is not an Activity fail here, before Robolectric tries to
        // build it.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Without this, callbacks posted to the main looper, such as the ad loads that make the
        // banner visible, would not have run before drawing.
        shadowOf(activity.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        // Needs the decor view to be laid out already, since createBitmap throws on a zero width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
