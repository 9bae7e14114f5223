// Stand-in for the Audience Network SDK (com.facebook.ads): a plain view where the ad's icon goes.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An empty view here; in the SDK it shows the ad's icon once the ad is registered.
 */
public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
