/*
 * Per-fragment graph created by AppComponent's fragment builder, holding the singleton
 * CoreComponent and the owning activity's AppComponent. It has no view model setup of its own: the
 * factory request goes to the activity component. A fragment and its activity therefore use the
 * same 29-name allow-list, and each request gets a freshly built factory.
 */
package app.di;

import V2.ReceiverHost;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class SharedComponent implements V2.FragmentInjector, V2.SheetHostInjector, ReceiverHost,
        Y2.FragmentInjector, app.register.flow.FragmentInjector, app.ui.binding.BindingFragmentInjector,
        app.ui.binding.BindingDialogInjector, tabs.TabInjector, tabs.TabContentInjector,
        app.courses.ui.CourseFragmentInjector, lists.ListInjector, app.onboarding.OnboardingFragmentInjector,
        app.onboarding.OnboardingStepInjector, panels.PanelFragmentInjector, panels.PanelContentInjector,
        app.pro.FragmentInjector, app.profile.actions.FragmentInjector, app.profile.actions.ContentFragmentInjector, dialogs.DialogFragmentInjector,
        cards.CardInjector, sheets.SheetInjector, sheets.SheetContentInjector, widgets.WidgetInjector,
        app.productdetail.FragmentInjector, app.productdetail.ContentFragmentInjector, lifecycle.FragmentFactoryEntryPoint,
        generated.GeneratedGraph {
    public final CoreComponent appComponent;
    /**
     * The activity component this fragment belongs to, and the only path to view model setup.
     */
    public final AppComponent sharedComponent;

    public SharedComponent(CoreComponent appComponent, AppComponent sharedComponent) {
        this.appComponent = appComponent;
        this.sharedComponent = sharedComponent;
    }

    /** A fragment's view models come from its activity's factory. */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return sharedComponent.getHiltInternalFactoryFactory();
    }
}
