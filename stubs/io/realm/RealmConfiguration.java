// Replacement for Realm (io.realm): a configuration for the application context that Realm.init
// kept, with the builder's one option, a().
package io.realm;

import android.content.Context;

/**
 * Holds only the context and flag a, without the file name, directory or schema version that
 * Realm's configuration carries.
 */
public class RealmConfiguration {
    private final Context context;
    private final boolean a;

    private RealmConfiguration(Builder builder) {
        this.context = builder.context;
        this.a = builder.a;
    }

    public static class Builder {
        private final Context context;
        private boolean a;

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call Realm.init(Context) before creating a RealmConfiguration");
            }
            this.context = Realm.applicationContext;
        }

        public Builder a() {
            this.a = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
