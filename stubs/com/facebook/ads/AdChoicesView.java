// Stand-in for the Audience Network SDK (com.facebook.ads): a plain AdChoices label.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * A fixed text label here that ignores the ad; the SDK's view shows the ad's AdChoices icon.
 */
public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeBannerAd nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
