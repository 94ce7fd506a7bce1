/*
 * Serves Hilt as the view model component builder, made from two objects fixed at construction.
 * The builder methods keep nothing and return this instance, so the handle and lifecycle they get
 * play no part in build().
 */
package holders;

import androidx.lifecycle.SavedStateHandle;

import app.di.AdsModule;
import app.di.AppComponent;
import app.di.RepositoryModule;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Hilt's view model component builder: each view model gets its component (RepositoryModule)
 * built from the pair's two halves, the app graph first and the activity-retained module second.
 */
public final class ComponentPair implements ViewModelComponentBuilder {
    public final int kind;
    public final Object first;
    public final Object second;

    public ComponentPair(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Each call makes a new RepositoryModule; wrong types in first or second throw
        // ClassCastException here, not in the constructor.
        return new RepositoryModule((AppComponent) first, (AdsModule) second);
    }
}
