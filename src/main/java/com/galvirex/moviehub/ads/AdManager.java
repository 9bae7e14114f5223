/*
 * Chooses an ad network wrapper from AppConfig and shows a rating dialog at most once per process.
 */
package com.galvirex.moviehub.ads;

import android.content.Context;
import android.widget.Toast;

import com.a.a.b_2;
import com.galvirex.moviehub.config.AppConfig;

import watch.tv.mobile.Pelisplay.tv.R;

public class AdManager {
    /**
     * Static, so the dialog appears at most once until the process restarts.
     */
    private static boolean ratingPending = true;

    public static AdDisplay createAd(Context context, AdLayout adLayout, boolean interstitialEnabled){
        // A null setting falls back to AdMob. Only a case-insensitive "facebook" selects
        // FacebookAd, so "FaceBook" picks it while "unity" gets AdMobAd.
        String adsNetwork = AppConfig.adsNetwork;
        if(adsNetwork == null){
            adsNetwork = "admob";
        }

        if(adsNetwork.toLowerCase().equalsIgnoreCase("facebook")){
            return new FacebookAd(context, adLayout,interstitialEnabled);
        } else {
            return new AdMobAd(context, adLayout,interstitialEnabled);
        }
    }

    public static void showRatingDialog(Context context){
        if(!ratingPending){
            return;
        }
        // Cleared before the dialog is built, so a failure while building or showing it does not
        // lead to a retry.
        ratingPending = false;
        new b_2
                .a_2(context)
                .a(4.0f)
                .a(1)
                .a("Hi \uD83D\uDC96, Rate us and Support Watching Movies For Free? Thanks for your support \uD83D\uDE03")
                .b(R.color.white)
                .c("")
                .b("")
                .d(R.color.grey_400)
                .c(R.color.black)
                .a((ratingDialog, rating, fromUser) -> onRatingSelected(context, ratingDialog, rating, fromUser))
                .a()
                .show();
    }

    /**
     * Ignores the rating value: any selection dismisses the dialog and shows the same toast.
     */
    private static void onRatingSelected(Context context, b_2 ratingDialog, float rating, boolean thanksButtonClicked) {
        ratingDialog.dismiss();
        Toast.makeText(context, "Thank you", Toast.LENGTH_SHORT).show();
    }
}
