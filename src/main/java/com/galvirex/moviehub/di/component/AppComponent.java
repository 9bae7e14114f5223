package com.galvirex.moviehub.di.component;

import com.galvirex.moviehub.di.module.AppModule;
import com.galvirex.moviehub.di.module.ContextModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The app's Dagger graph, built once in MovieHubApplication.onCreate.
 */
@Singleton
@Component(modules = {AppModule.class, ContextModule.class})
public interface AppComponent {
}
