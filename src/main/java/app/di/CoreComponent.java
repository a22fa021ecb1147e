/*
 * Root singleton graph that owns the network, state and storage modules and 22 SwitchingProviders.
 * Each provider is created once in the constructor and read as a public field by components
 * further down, as AppComponent does for its event bus and HMSSDK fields. retainedComponentBuilder
 * is the way down the chain: it creates a UserComponent from this graph, which in turn builds the
 * per-activity AppComponent.
 */
package app.di;

import modules.NetworkModule;
import modules.StorageModule;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import state.StateModule;

import switching.SwitchingProviders;

public final class CoreComponent implements SheetTabCallback, application.AppEntryPoint, appinjection.ApplicationInjector,
        components.SingletonEntryPoint, generated.GeneratedGraph {
    /**
     * Always this instance; the anonymous retained builder uses it to pass this graph to each new
     * UserComponent.
     */
    public final CoreComponent coreComponent;
    public final NetworkModule networkModule;
    public final StateModule stateModule;
    public final StorageModule storageModule;
    /**
     * Providers are declared raw, so get() returns Object and each caller casts to the type it
     * expects, as AppComponent.injectActivity does.
     */
    public final Provider analyticsTrackerProvider;
    public final Provider analyticsProvider;
    public final Provider userPrefsProvider;
    public final Provider authRepositoryProvider;
    public final Provider courseRepositoryProvider;
    public final Provider stringProviderProvider;
    public final Provider lessonRepositoryProvider;
    public final Provider planRepositoryProvider;
    public final Provider userRepositoryProvider;
    public final Provider faqRepositoryProvider;
    public final Provider homeRepositoryProvider;
    public final Provider onboardingRepositoryProvider;
    public final Provider eventBusProvider;
    public final Provider pagesRepositoryProvider;
    public final Provider shoppingRepositoryProvider;
    public final Provider hmsSdkProvider;
    public final Provider askCoachRepositoryProvider;
    public final Provider fitApiProvider;
    public final Provider retrofitProvider;
    public final Provider okHttpClientProvider;
    public final Provider loggingInterceptorProvider;
    public final Provider inspectionInterceptorProvider;

    /**
     * All three modules are assigned on this instance before it is handed to any
     * SwitchingProviders.create call below.
     */
    public CoreComponent(NetworkModule networkModule, StateModule stateModule, StorageModule storageModule) {
        this.coreComponent = this;
        this.networkModule = networkModule;
        this.stateModule = stateModule;
        this.storageModule = storageModule;
        // Each provider is bound to the binding id passed along with this component.
        this.analyticsProvider = SwitchingProviders.create(this, 1);
        this.analyticsTrackerProvider = SwitchingProviders.create(this, 0);
        this.eventBusProvider = SwitchingProviders.create(this, 2);
        this.hmsSdkProvider = SwitchingProviders.create(this, 3);
        this.loggingInterceptorProvider = SwitchingProviders.create(this, 8);
        this.inspectionInterceptorProvider = SwitchingProviders.create(this, 9);
        this.userPrefsProvider = SwitchingProviders.create(this, 10);
        this.okHttpClientProvider = SwitchingProviders.create(this, 7);
        this.retrofitProvider = SwitchingProviders.create(this, 6);
        this.fitApiProvider = SwitchingProviders.create(this, 5);
        this.askCoachRepositoryProvider = SwitchingProviders.create(this, 4);
        this.authRepositoryProvider = SwitchingProviders.create(this, 11);
        this.stringProviderProvider = SwitchingProviders.create(this, 13);
        this.courseRepositoryProvider = SwitchingProviders.create(this, 12);
        this.lessonRepositoryProvider = SwitchingProviders.create(this, 14);
        this.planRepositoryProvider = SwitchingProviders.create(this, 15);
        this.userRepositoryProvider = SwitchingProviders.create(this, 16);
        this.faqRepositoryProvider = SwitchingProviders.create(this, 17);
        this.homeRepositoryProvider = SwitchingProviders.create(this, 18);
        this.onboardingRepositoryProvider = SwitchingProviders.create(this, 19);
        this.pagesRepositoryProvider = SwitchingProviders.create(this, 20);
        this.shoppingRepositoryProvider = SwitchingProviders.create(this, 21);
    }

    /** Builds the component that lives as long as an activity across configuration changes. */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The holder is not stored; each UserComponent depends only on this graph.
                return this;
            }

            @Override
            public UserComponent build() {
                // Each build creates a new UserComponent, and with it its own retained-lifecycle
                // provider.
                return new UserComponent(coreComponent);
            }
        };
    }

    /** No @DisableFragmentGetContextFix binding: Hilt's getContext() fix stays off. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
