/*
 * Activity-retained Hilt component that holds the app graph and one retained lifecycle. The
 * lifecycle is created once in the constructor, and getActivityRetainedLifecycle returns that same
 * object on every call. Its activity component builder creates FeatureFlagsProvider components
 * over the shared graph and this retained component.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.android.components.ActivityRetainedComponent;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

import dagger.hilt.internal.GeneratedComponent;

import dagger.internal.InstanceFactory;

import dagger.internal.Provider;

/**
 * Module that holds one provider wrapping a single retained lifecycle instance.
 */
public final class AdsModule implements ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    public final AppComponent component;
    public final Provider factory;
    @SuppressWarnings("unused")
    public final AdsModule self;

    public AdsModule(AppComponent component) {
        this.self = this;
        this.component = component;
        // InstanceFactory wraps the lifecycle that is already built, so factory.get() returns this
        // one object for the whole life of this component.
        this.factory = InstanceFactory.create(new RetainedLifecycleImpl());
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) factory.get();
    }

    /**
     * Hilt's activity component builder: the activity component (FeatureFlagsProvider) is built
     * over the app graph and this retained component.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is ignored and returned builder is this one, so nothing specific to
                // the activity reaches the built component.
                return this;
            }

            @Override
            public ActivityComponent build() {
                // Each build call makes a new activity component, but every one of them shares
                // this retained component and its lifecycle.
                return new FeatureFlagsProvider(component, AdsModule.this);
            }
        };
    }
}
