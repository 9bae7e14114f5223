/*
 * Sets no layout of its own: onCreate has AdManager add a bottom banner with a 0 margin, which
 * becomes the content view's first child, and then asks AdManager for the rating dialog.
 */
package com.galvirex.moviehub.presentation.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galvirex.moviehub.ads.AdLayout;
import com.galvirex.moviehub.ads.AdManager;
import com.galvirex.moviehub.ads.AdPosition;

/**
 * The launcher screen: a banner at the bottom and the rating dialog.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.createAd(this, new AdLayout(AdPosition.DOWN, 0), false);
        AdManager.showRatingDialog(this);
    }
}
