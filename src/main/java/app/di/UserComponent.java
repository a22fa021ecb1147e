package app.di;

import providers.CachedProvider;
import providers.ValueProvider;

public final class UserComponent implements components.RetainedComponent, components.RetainedEntryPoint, generated.GeneratedGraph {
    public final CoreComponent appComponent;
    public final ValueProvider serviceProvider;
    public final UserComponent userComponent;

    /**
     * userComponent always points to this instance, and the service provider is created once per
     * component through CachedProvider.of.
     */
    public UserComponent(CoreComponent appComponent) {
        this.userComponent = this;
        this.appComponent = appComponent;
        this.serviceProvider = CachedProvider.of(new ServiceFactory());
    }
}
