// Replacement for Realm (io.realm), whose served build carries only Android native libraries that
// the JVM can't load: init keeps the application context, b makes a configuration the default.
package io.realm;

import android.content.Context;

/**
 * init only keeps the application context, while Realm's init also loads its native library.
 */
public class Realm {
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static void b(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }
}
