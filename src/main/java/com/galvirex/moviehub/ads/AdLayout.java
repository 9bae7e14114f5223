/*
 * Banner placement: which edge the banner aligns to, plus a bottom margin in pixels.
 */
package com.galvirex.moviehub.ads;

public class AdLayout {
    public AdPosition position;
    public int margin;

    public AdLayout(AdPosition position,int margin) {
        this.position = position;
        this.margin = margin;
    }
}
