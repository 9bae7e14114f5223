/*
 * Common type for an ad network wrapper; callers only ever invoke show().
 */
package com.galvirex.moviehub.ads;

public abstract class AdDisplay {
    public abstract void show();
}
