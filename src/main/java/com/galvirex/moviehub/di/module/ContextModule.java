/*
 * Dagger module that supplies the Context passed to its constructor, the same object each time,
 * wherever the graph needs a Context.
 */
package com.galvirex.moviehub.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class ContextModule {
    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    @Provides
    Context provideContext() {
        return context;
    }
}
