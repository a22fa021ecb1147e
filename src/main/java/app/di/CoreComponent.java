package app.di;

import modules.NetworkModule;
import modules.StorageModule;

import providers.ValueProvider;

import state.StateModule;

import switching.SwitchingProviders;

/**
 * Root component that owns the three modules and 22 providers with ids 0 to 21, each created
 * against this instance.
 */
public final class CoreComponent implements SheetTabCallback, application.AppEntryPoint, appinjection.ApplicationInjector,
        components.SingletonEntryPoint, generated.GeneratedGraph {
    public final CoreComponent coreComponent;
    public final NetworkModule networkModule;
    public final StateModule stateModule;
    public final StorageModule storageModule;
    public final ValueProvider provider0;
    public final ValueProvider provider1;
    public final ValueProvider provider10;
    public final ValueProvider provider11;
    public final ValueProvider provider12;
    public final ValueProvider provider13;
    public final ValueProvider provider14;
    public final ValueProvider provider15;
    public final ValueProvider provider16;
    public final ValueProvider provider17;
    public final ValueProvider provider18;
    public final ValueProvider provider19;
    public final ValueProvider provider2;
    public final ValueProvider provider20;
    public final ValueProvider provider21;
    public final ValueProvider provider3;
    public final ValueProvider provider4;
    public final ValueProvider provider5;
    public final ValueProvider provider6;
    public final ValueProvider provider7;
    public final ValueProvider provider8;
    public final ValueProvider provider9;

    /**
     * coreComponent and the modules are assigned before any provider is created, so they are
     * already in place when a provider receives this.
     */
    public CoreComponent(NetworkModule networkModule, StateModule stateModule, StorageModule storageModule) {
        this.coreComponent = this;
        this.networkModule = networkModule;
        this.stateModule = stateModule;
        this.storageModule = storageModule;
        // Each provider is bound to the binding id passed along with this component.
        this.provider1 = SwitchingProviders.create(this, 1);
        // Providers are created out of numeric order, but each field's name always matches the id
        // passed for it; a new provider needs both a new field and a new id here.
        this.provider0 = SwitchingProviders.create(this, 0);
        this.provider2 = SwitchingProviders.create(this, 2);
        this.provider3 = SwitchingProviders.create(this, 3);
        this.provider8 = SwitchingProviders.create(this, 8);
        this.provider9 = SwitchingProviders.create(this, 9);
        this.provider10 = SwitchingProviders.create(this, 10);
        this.provider7 = SwitchingProviders.create(this, 7);
        this.provider6 = SwitchingProviders.create(this, 6);
        this.provider5 = SwitchingProviders.create(this, 5);
        this.provider4 = SwitchingProviders.create(this, 4);
        this.provider11 = SwitchingProviders.create(this, 11);
        this.provider13 = SwitchingProviders.create(this, 13);
        this.provider12 = SwitchingProviders.create(this, 12);
        this.provider14 = SwitchingProviders.create(this, 14);
        this.provider15 = SwitchingProviders.create(this, 15);
        this.provider16 = SwitchingProviders.create(this, 16);
        this.provider17 = SwitchingProviders.create(this, 17);
        this.provider18 = SwitchingProviders.create(this, 18);
        this.provider19 = SwitchingProviders.create(this, 19);
        this.provider20 = SwitchingProviders.create(this, 20);
        this.provider21 = SwitchingProviders.create(this, 21);
    }
}
