// Stand-in for the Audience Network SDK (com.facebook.ads), which can't run here: there are no
// test devices to register.
package com.facebook.ads;

public class AdSettings {
    /**
     * Does nothing here; the SDK records the hash so that this device gets test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
