package app.di;

import lifecycle.RetainedLifecycle;
import providers.ValueProvider;

/**
 * Each get returns a new RetainedLifecycle; UserComponent wraps this factory with
 * CachedProvider.of.
 */
public final class ServiceFactory implements ValueProvider {
    @Override
    public final Object get() {
        return new RetainedLifecycle();
    }
}
