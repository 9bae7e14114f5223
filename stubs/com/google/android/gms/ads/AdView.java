// Stand-in for the AdMob SDK (com.google.android.gms.ads): a plain banner that shows its unit id.
// It stays invisible until its listener shows it on load; loadAd answers later on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Unlike the SDK's AdView, a ViewGroup that loads real ads, this is a TextView that shows its unit
 * id, and an unset unit id or size reports a load failure where the SDK throws.
 */
public class AdView extends TextView {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener = new AdListener();

    public AdView(Context context) {
        super(context);
        setVisibility(INVISIBLE);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0xFF, 0xC1, 0x07));
        setTextColor(Color.BLACK);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId) || adSize == null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            setText("Ad " + adUnitId);
            setMinHeight(Math.round(adSize.height * getResources().getDisplayMetrics().density));
            adListener.a();
        });
    }
}
