/*
 * Sets up process-wide services when the app starts: a Timber tree that sends only warnings and
 * errors to Logcat, LeakCanary, Realm, OneSignal push handling and the Dagger component. MultiDex
 * is installed in attachBaseContext, which runs before onCreate. onCreate runs these steps in a
 * fixed order: logging first so later steps can log, then leak watching, storage and push
 * registration. The static instance and the component are set last, so getInstance and
 * getAppComponent return null until onCreate has finished.
 */
package com.galvirex.moviehub;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;

import com.galvirex.moviehub.ads.NotificationOpenHandler;
import com.galvirex.moviehub.di.component.AppComponent;
import com.galvirex.moviehub.di.component.DaggerAppComponent;
import com.galvirex.moviehub.di.module.AppModule;
import com.galvirex.moviehub.di.module.ContextModule;
import com.onesignal.OneSignal;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import timber.log.Timber;

public class MovieHubApplication extends Application {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private RefWatcher refWatcher;
    private AppComponent appComponent;

    /**
     * Reaches the watcher through the application context, so any Context of this app can be
     * passed in. Returns null in the LeakCanary analyzer process, where installLeakCanary leaves
     * the field unset.
     */
    public static RefWatcher getRefWatcher(Context context) {
        MovieHubApplication movieHubApplication = (MovieHubApplication) context.getApplicationContext();
        return movieHubApplication.refWatcher;
    }

    @SuppressWarnings("unused")
    public static MovieHubApplication getInstance() {
        return instance;
    }

    private static MovieHubApplication instance = null;

    private static class LogTree extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if (isLoggable(priority)) {
                // Message is short enough, does not need to be broken into chunks
                if (message.length() < 4000) {
                    if (priority == Log.ASSERT) {
                        Log.wtf(tag, message);
                    } else {
                        Log.println(priority, tag, message);
                    }
                    return;
                }

                // Split by line, then ensure each line can fit into Log's maximum length.
                for (int i = 0, length = message.length(); i < length; i++) {
                    int newline = message.indexOf('\n', i);
                    newline = newline != -1 ? newline : length;
                    do {
                        int end = Math.min(newline, i + 4000);
                        String part = message.substring(i, end);
                        if (priority == Log.ASSERT) {
                            Log.wtf(tag, part);
                        } else {
                            Log.println(priority, tag, part);
                        }
                        i = end;
                    } while (i < newline);
                }
            }
        }

        /**
         * This two-argument check is the priority filter: WARN, ERROR and ASSERT pass, while
         * DEBUG, VERBOSE and INFO are dropped.
         */
        @Override
        protected boolean isLoggable(String tag, int priority) {
            return priority != Log.DEBUG && priority != Log.VERBOSE && priority != Log.INFO;
        }
    }

    private void installLeakCanary() {
        // LeakCanary is not installed in its own analyzer process. refWatcher stays null there,
        // and the rest of onCreate still runs.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }

        refWatcher = LeakCanary.install(this);
    }

    private void initRealm() {
        // Realm.init must come first, because building a RealmConfiguration needs the context that
        // init stores.
        Realm.init(this);
        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                .a()
                .build();
        Realm.b(realmConfig);
    }

    private void plantLogTree() {
        Timber.plant(new LogTree());
    }

    // region Dagger
    public AppComponent createAppComponent(){
        // Each call builds a new component, and both modules receive this application as their
        // context. onCreate keeps one of them for getAppComponent.
        return DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .contextModule(new ContextModule(this))
                .build();
    }
    // endregion

    // region Lifecycle Methods
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installed right after the base context is attached and before onCreate, so classes in
        // secondary dex files can load during startup.
        MultiDex.install(this);
    }
    // endregion

    // region Getters
    public AppComponent getAppComponent() {
        return appComponent;
    }
    // endregion

    // region Lifecycle Methods
    @Override
    public void onCreate() {
        super.onCreate();

        plantLogTree();

        installLeakCanary();

        initRealm();

        // NotificationOpenHandler's constructor builds an ad through AdManager, so AppConfig's ad
        // settings are read at this point.
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationOpenHandler(this))
                .init();

        instance = this;

        appComponent = createAppComponent();
    }
    // endregion
}
