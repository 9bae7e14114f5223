// Stand-in for the Audience Network SDK (com.facebook.ads): nothing to set up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here; the SDK starts its own initialization for the app.
     */
    public static void initialize(Context context) {
    }
}
