/*
 * Per-activity injection graph. UserComponent's activity builder creates it from the singleton
 * CoreComponent and the retained UserComponent, and it keeps both for its children.
 * getHiltInternalFactoryFactory turns a fixed list of 29 view model class names into a class-keyed
 * allow-list and pairs it with a ViewModelGraphBuilder over the same two parents, building a fresh
 * map and builder on every call. fragmentComponentBuilder gives each fragment a SharedComponent
 * that points back here. injectActivity fills the fields of four activity types from CoreComponent
 * providers.
 */
package app.di;

import app.ui.binding.BindingActivityInjector;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import builders.ViewModelGraphBuilder;

import com.google.common.collect.ImmutableMap;
import com.zenlelor.fit.ui.chapter.ChapterActivity;
import com.zenlelor.fit.ui.coursedetail.CourseDetailActivity;
import com.zenlelor.fit.ui.liveevent.LiveBroadcastActivity;
import com.zenlelor.fit.ui.liveevent.LiveEventActivity;
import com.zenlelor.fit.ui.plan.CreatePlanActivity;

import app.courses.ui.CourseActivityInjector;
import app.ui.common.AppEventBus;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import live.hms.video.sdk.HMSSDK;

public final class AppComponent implements X2.ActivityInjector, Z2.ActivityInjector, BindingActivityInjector,
        screens.ScreenInjector, pages.PageInjector, CourseActivityInjector, views.ViewInjector, views.ViewHostInjector,
        app.onboarding.OnboardingActivityInjector, m3.ActivityInjector, panels.PanelInjector,
        panels.PanelHostInjector, sections.SectionInjector, app.pro.ActivityInjector, app.profile.actions.ActivityInjector,
        app.profile.actions.HostActivityInjector, app.profile.actions.ContentActivityInjector, dialogs.DialogInjector, dialogs.DialogKeyListener,
        lifecycle.FactoryEntryPoint, components.ComponentBuilderEntryPoint, generated.GeneratedGraph {
    /**
     * The singleton graph. injectActivity reads its eventBusProvider and hmsSdkProvider, and it is
     * passed on to every SharedComponent and ViewModelGraphBuilder built here.
     */
    public final CoreComponent appComponent;
    public final AppComponent sharedComponent;
    /**
     * The retained graph this activity component was built under; only the view model graph
     * builder receives it.
     */
    public final UserComponent userComponent;

    public AppComponent(CoreComponent appComponent, UserComponent userComponent) {
        // Self-reference read by the anonymous fragment builder, which passes it to
        // SharedComponent as the owning activity component.
        this.sharedComponent = this;
        this.appComponent = appComponent;
        this.userComponent = userComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The expected size of 29 equals the number of entries added below; keep the two in step
        // when a class is added or removed.
        // Keys are class names as plain strings, so renaming or moving a view model class needs
        // its entry here changed to match.
        ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(29);
        // View model classes available for injection, keyed by class name.
        builder.put("com.zenlelor.fit.ui.askcoach.AskCoachCreatePlanViewModel", Boolean.TRUE);
        builder.put("com.zenlelor.fit.ui.askcoach.AskCoachViewModel", Boolean.TRUE);
        builder.put("com.zenlelor.fit.ui.category.CategoryViewModel", Boolean.TRUE);
        builder.put("com.zenlelor.fit.ui.chapter.ChapterViewModel", Boolean.TRUE);
        builder.put("com.zenlelor.fit.ui.course.CourseDetailViewModel", Boolean.TRUE);
        builder.put("com.zenlelor.fit.ui.plan.CreatePlanViewModel", Boolean.TRUE);
        builder.put("com.zenlelor.fit.ui.profile.EditProfileViewModel", Boolean.TRUE);
        builder.put("com.zenlelor.fit.ui.auth.forgot.ForgotPasswordViewModel", Boolean.TRUE);
        builder.put("app.faq.FaqViewModel", Boolean.TRUE);
        builder.put("com.zenlelor.fit.ui.home.HomeViewModel", Boolean.TRUE);
        builder.put("com.zenlelor.fit.ui.lessons.LessonsHomeViewModel", Boolean.TRUE);
        builder.put("com.zenlelor.fit.ui.liveevent.LiveEventViewModel", Boolean.TRUE);
        builder.put("app.login.LoginViewModel", Boolean.TRUE);
        builder.put("app.onboardingadjust.OnBoardingAdjustViewModel", Boolean.TRUE);
        builder.put("com.zenlelor.fit.ui.onboarding.OnboardingViewModel", Boolean.TRUE);
        builder.put("com.zenlelor.fit.ui.page.PageViewModel", Boolean.TRUE);
        builder.put("com.zenlelor.fit.ui.auth.passwordreset.PasswordResetViewModel", Boolean.TRUE);
        builder.put("com.zenlelor.fit.ui.plan.PlanDetailViewModel", Boolean.TRUE);
        builder.put("com.zenlelor.fit.ui.plan.PlanListViewModel", Boolean.TRUE);
        builder.put("com.zenlelor.fit.ui.pro.ProDetailViewModel", Boolean.TRUE);
        builder.put("com.zenlelor.fit.ui.pro.ProViewModel", Boolean.TRUE);
        builder.put("app.productdetail.ProductDetailViewModel", Boolean.TRUE);
        builder.put("com.zenlelor.fit.ui.shopping.product.ProductListViewModel", Boolean.TRUE);
        builder.put("com.zenlelor.fit.ui.profile.ProfileViewModel", Boolean.TRUE);
        builder.put("app.register.flow.RegisterViewModel", Boolean.TRUE);
        builder.put("com.zenlelor.fit.ui.search.SearchViewModel", Boolean.TRUE);
        builder.put("com.zenlelor.fit.ui.main.SharedViewModel", Boolean.TRUE);
        builder.put("com.zenlelor.fit.ui.shopping.menu.ShoppingMenuViewModel", Boolean.TRUE);
        // buildOrThrow rejects a repeated key with IllegalArgumentException, so each class name
        // may appear only once in this list.
        builder.put("com.zenlelor.fit.ui.player.VideoLessonViewModel", Boolean.TRUE);
        // Every value is TRUE, so only the key set carries meaning once the map is wrapped in
        // LazyClassKeyMap.
        ImmutableMap<String, Boolean> map = builder.buildOrThrow();
        // LazyClassKeyMap answers a lookup by Class through that class's name, so these string
        // keys match without loading each view model class while the map is built; e.g. a lookup
        // with HomeViewModel.class finds the HomeViewModel entry.
        Map<Class<?>, Boolean> enabledClasses = LazyClassKeyMap.of(map);
        // A new map, factory and ViewModelGraphBuilder are made on each call and nothing is
        // cached, so two calls return distinct objects.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(enabledClasses, new ViewModelGraphBuilder(this.appComponent, 4, this.userComponent));
    }

    /** Builds the component of one fragment of this activity. */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // The fragment is not stored; build() depends only on the singleton graph and this
                // activity component.
                return this;
            }

            @Override
            public SharedComponent build() {
                // Each build yields a new SharedComponent, so the fragments of one activity share
                // this AppComponent but not a fragment graph.
                return new SharedComponent(appComponent, sharedComponent);
            }
        };
    }

    @Override
    public void injectCourseDetailActivity(CourseDetailActivity activity) {
    }

    /** Sets the @Inject fields of the activities built on HiltActivityBase. */
    public void injectActivity(Activity activity) {
        // The first matching instanceof wins, and any other activity is left unchanged. The
        // providers are raw, so get() returns Object, and the cast throws ClassCastException if a
        // binding yields another type.
        if (activity instanceof ChapterActivity) {
            ((ChapterActivity) activity).eventBus = (AppEventBus) appComponent.eventBusProvider.get();
        } else if (activity instanceof CreatePlanActivity) {
            ((CreatePlanActivity) activity).eventBus = (AppEventBus) appComponent.eventBusProvider.get();
        } else if (activity instanceof LiveEventActivity) {
            ((LiveEventActivity) activity).hmsInstance = (HMSSDK) appComponent.hmsSdkProvider.get();
        } else if (activity instanceof LiveBroadcastActivity) {
            ((LiveBroadcastActivity) activity).hmsInstance = (HMSSDK) appComponent.hmsSdkProvider.get();
        }
    }
}
