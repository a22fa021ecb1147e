package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

/**
 * Each get returns a new RetainedLifecycleImpl; UserComponent wraps this factory with
 * DoubleCheck.provider.
 */
public final class ServiceFactory implements Provider<Object> {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
