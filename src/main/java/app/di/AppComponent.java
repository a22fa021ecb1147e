package app.di;

import app.ui.binding.BindingActivityInjector;

import builders.ViewModelGraphBuilder;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.o_2;

import app.courses.ui.CourseActivityInjector;

import preconditions.Checks;
import providers.ClassKeySet;
import viewmodels.FactorySource;

public final class AppComponent implements X2.ActivityInjector, Z2.ActivityInjector, BindingActivityInjector,
        screens.ScreenInjector, pages.PageInjector, CourseActivityInjector, views.ViewInjector, views.ViewHostInjector,
        app.onboarding.OnboardingActivityInjector, m3.ActivityInjector, panels.PanelInjector,
        panels.PanelHostInjector, sections.SectionInjector, app.pro.ActivityInjector, app.profile.actions.ActivityInjector,
        app.profile.actions.HostActivityInjector, app.profile.actions.ContentActivityInjector, dialogs.DialogInjector, dialogs.DialogKeyListener,
        lifecycle.FactoryEntryPoint, components.ComponentBuilderEntryPoint, generated.GeneratedGraph {
    public final CoreComponent appComponent;
    public final AppComponent sharedComponent;
    public final UserComponent userComponent;

    /**
     * sharedComponent always refers to this instance; the other two components are stored as
     * passed, with no null checks.
     */
    public AppComponent(CoreComponent appComponent, UserComponent userComponent) {
        this.sharedComponent = this;
        this.appComponent = appComponent;
        this.userComponent = userComponent;
    }

    /**
     * Builds the set of view model class names allowed for injection and hands it, with the core
     * and user components, to the factory source.
     */
    public final FactorySource buildEnabledClasses() {
        // The expected size of 29 equals the number of entries added below; keep the two in step
        // when a class is added or removed.
        Checks.checkNonNegative(29, "expectedSize");
        // Keys are class names as plain strings, so renaming or moving a view model class needs
        // its entry here changed to match.
        o_2 builder = new o_2(29);
        // View model classes available for injection, keyed by class name.
        builder.c("V2.g", Boolean.TRUE);
        builder.c("com.zenlelor.fit.ui.askcoach.d", Boolean.TRUE);
        builder.c("com.zenlelor.fit.ui.category.b", Boolean.TRUE);
        builder.c("com.zenlelor.fit.ui.chapter.f", Boolean.TRUE);
        builder.c("com.zenlelor.fit.ui.course.d", Boolean.TRUE);
        builder.c("com.zenlelor.fit.ui.plan.e", Boolean.TRUE);
        builder.c("q3.e", Boolean.TRUE);
        builder.c("X2.c", Boolean.TRUE);
        builder.c("g3.a", Boolean.TRUE);
        builder.c("com.zenlelor.fit.ui.home.b", Boolean.TRUE);
        builder.c("com.zenlelor.fit.ui.lessons.b", Boolean.TRUE);
        builder.c("com.zenlelor.fit.ui.liveevent.b", Boolean.TRUE);
        builder.c("Y2.b", Boolean.TRUE);
        builder.c("k3.a", Boolean.TRUE);
        builder.c("com.zenlelor.fit.ui.onboarding.b", Boolean.TRUE);
        builder.c("m3.b", Boolean.TRUE);
        builder.c("Z2.c", Boolean.TRUE);
        builder.c("com.zenlelor.fit.ui.plan.g", Boolean.TRUE);
        builder.c("com.zenlelor.fit.ui.plan.h", Boolean.TRUE);
        builder.c("p3.j", Boolean.TRUE);
        builder.c("com.zenlelor.fit.ui.pro.b", Boolean.TRUE);
        builder.c("v3.g", Boolean.TRUE);
        builder.c("com.zenlelor.fit.ui.shopping.product.d", Boolean.TRUE);
        builder.c("com.zenlelor.fit.ui.profile.e", Boolean.TRUE);
        builder.c("a3.e", Boolean.TRUE);
        builder.c("com.zenlelor.fit.ui.search.e", Boolean.TRUE);
        builder.c("com.zenlelor.fit.ui.main.a", Boolean.TRUE);
        builder.c("com.zenlelor.fit.ui.shopping.menu.a", Boolean.TRUE);
        builder.c("com.zenlelor.fit.ui.player.c", Boolean.TRUE);
        // Every value is TRUE, so only the key set carries meaning once the map is wrapped in
        // ClassKeySet.
        ImmutableMap map = builder.a(true);
        ClassKeySet enabledClasses = new ClassKeySet(map);
        return new FactorySource(enabledClasses, 1, new ViewModelGraphBuilder(this.appComponent, 4, this.userComponent));
    }
}
