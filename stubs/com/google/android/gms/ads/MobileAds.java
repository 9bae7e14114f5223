// Stand-in for the AdMob SDK (com.google.android.gms.ads), which can't run here: only the
// members that the project calls, under the names that it calls them.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Does no setup, unlike the SDK.
 */
public class MobileAds {
    public static void initialize(Context context) {
        // Nothing to set up in the stand-in.
    }
}
