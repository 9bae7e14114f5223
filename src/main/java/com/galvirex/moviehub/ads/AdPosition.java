/*
 * Banner edge: DOWN aligns to the parent bottom, and TOP uses RelativeLayout.ALIGN_TOP.
 */
package com.galvirex.moviehub.ads;

public enum AdPosition {TOP,DOWN}
