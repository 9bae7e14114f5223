/*
 * Handles taps on OneSignal push notifications. The payload's extra data picks the target: a
 * "package" key opens that app's store listing, otherwise a "url" key opens the link. Otherwise,
 * if the app was not in the foreground, MainActivity is brought up and an interstitial is shown.
 */
package com.galvirex.moviehub.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galvirex.moviehub.presentation.main.MainActivity;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler { 
    private Context context;
    private AdDisplay adDisplay;

    public NotificationOpenHandler(Context ctx){
        this.context = ctx;
        // A null layout with interstitialEnabled true prepares only an interstitial, so the
        // Application context from MovieHubApplication is never cast to an activity.
        adDisplay = AdManager.createAd(ctx,null,true);
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        try{
            JSONObject data = result.notification.payload.additionalData;
            String pack = null;
            if(data != null){
                pack = data.optString("package",null);
            }
            String url = null;
            if(data != null){
                url = data.optString("url",null);
            }
            Intent intent = null;
            // "package" wins when both keys are present.
            if(pack != null){
                try
                {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pack));
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                catch(ActivityNotFoundException e)
                {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ pack));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else if(url != null){
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // For a notification without package or url, nothing is opened while the app is in
                // the foreground.
                if(!result.notification.isAppInFocus) {
                    // App is not in the foreground
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainIntent);
                    adDisplay.show();
                }
            }
        } catch (Throwable e){
            // Any failure, such as no activity for the url or a malformed payload, is printed and
            // swallowed, so this callback never throws.
            e.printStackTrace();
        }
    }
}
