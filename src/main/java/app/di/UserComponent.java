/*
 * Retained-scope graph built by CoreComponent's retained builder. Its DoubleCheck-wrapped
 * ServiceFactory makes getActivityRetainedLifecycle create one RetainedLifecycleImpl on the first
 * call and return that same object afterwards. Its activity builder gives each activity a new
 * AppComponent tied to the singleton graph and this component.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;

import android.app.Activity;

import javax.inject.Provider;

public final class UserComponent implements components.RetainedComponent, components.RetainedEntryPoint, generated.GeneratedGraph {
    public final CoreComponent appComponent;
    public final Provider serviceProvider;
    public final UserComponent userComponent;

    /**
     * userComponent always points to this instance, and the service provider is created once per
     * component through DoubleCheck.provider.
     */
    public UserComponent(CoreComponent appComponent) {
        this.userComponent = this;
        this.appComponent = appComponent;
        this.serviceProvider = DoubleCheck.provider(new ServiceFactory());
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast relies on ServiceFactory returning a RetainedLifecycleImpl, which implements
        // ActivityRetainedLifecycle.
        return (ActivityRetainedLifecycle) serviceProvider.get();
    }

    /** Builds the component of one activity instance. */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is not stored.
                return this;
            }

            @Override
            public AppComponent build() {
                return new AppComponent(appComponent, userComponent);
            }
        };
    }
}
