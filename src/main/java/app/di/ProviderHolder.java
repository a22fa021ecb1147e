/*
 * Supplies the per-class view model providers that pair with AppComponent's allow-list. The
 * constructor builds 29 ProviderFactory objects from the singleton CoreComponent, one per index
 * from 0 to 28. getHiltViewModelMap then keys them by view model class name in that index order.
 * The same 29 names appear in the same order in AppComponent.getHiltInternalFactoryFactory, so
 * adding or removing a view model means editing both lists and adding or removing a provider field
 * here.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Holds the providers of the 29 view models, provider0 to provider28, each built against the
 * singleton component with the view model's index.
 */
public final class ProviderHolder implements lifecycle.ViewModelGraph, generated.GeneratedGraph {
    /**
     * Fields are declared in text order (0, 1, 10, 11, ...), but the number in each name is the
     * index given to its ProviderFactory and the position of its entry in getHiltViewModelMap.
     */
    public ProviderProxy provider0;
    public ProviderProxy provider1;
    public ProviderProxy provider10;
    public ProviderProxy provider11;
    public ProviderProxy provider12;
    public ProviderProxy provider13;
    public ProviderProxy provider14;
    public ProviderProxy provider15;
    public ProviderProxy provider16;
    public ProviderProxy provider17;
    public ProviderProxy provider18;
    public ProviderProxy provider19;
    public ProviderProxy provider2;
    public ProviderProxy provider20;
    public ProviderProxy provider21;
    public ProviderProxy provider22;
    public ProviderProxy provider23;
    public ProviderProxy provider24;
    public ProviderProxy provider25;
    public ProviderProxy provider26;
    public ProviderProxy provider27;
    public ProviderProxy provider28;
    public ProviderProxy provider3;
    public ProviderProxy provider4;
    public ProviderProxy provider5;
    public ProviderProxy provider6;
    public ProviderProxy provider7;
    public ProviderProxy provider8;
    public ProviderProxy provider9;

    /**
     * The parameter holds the singleton CoreComponent despite its name. All 29 factories are
     * created here, before any map is requested, and the map reuses these same objects on every
     * call.
     */
    public ProviderHolder(CoreComponent appComponent) {
        provider0 = new ProviderFactory<>(appComponent, 0, 1);
        provider1 = new ProviderFactory<>(appComponent, 1, 1);
        provider2 = new ProviderFactory<>(appComponent, 2, 1);
        provider3 = new ProviderFactory<>(appComponent, 3, 1);
        provider4 = new ProviderFactory<>(appComponent, 4, 1);
        provider5 = new ProviderFactory<>(appComponent, 5, 1);
        provider6 = new ProviderFactory<>(appComponent, 6, 1);
        provider7 = new ProviderFactory<>(appComponent, 7, 1);
        provider8 = new ProviderFactory<>(appComponent, 8, 1);
        provider9 = new ProviderFactory<>(appComponent, 9, 1);
        provider10 = new ProviderFactory<>(appComponent, 10, 1);
        provider11 = new ProviderFactory<>(appComponent, 11, 1);
        provider12 = new ProviderFactory<>(appComponent, 12, 1);
        provider13 = new ProviderFactory<>(appComponent, 13, 1);
        provider14 = new ProviderFactory<>(appComponent, 14, 1);
        provider15 = new ProviderFactory<>(appComponent, 15, 1);
        provider16 = new ProviderFactory<>(appComponent, 16, 1);
        provider17 = new ProviderFactory<>(appComponent, 17, 1);
        provider18 = new ProviderFactory<>(appComponent, 18, 1);
        provider19 = new ProviderFactory<>(appComponent, 19, 1);
        provider20 = new ProviderFactory<>(appComponent, 20, 1);
        provider21 = new ProviderFactory<>(appComponent, 21, 1);
        provider22 = new ProviderFactory<>(appComponent, 22, 1);
        provider23 = new ProviderFactory<>(appComponent, 23, 1);
        provider24 = new ProviderFactory<>(appComponent, 24, 1);
        provider25 = new ProviderFactory<>(appComponent, 25, 1);
        provider26 = new ProviderFactory<>(appComponent, 26, 1);
        provider27 = new ProviderFactory<>(appComponent, 27, 1);
        provider28 = new ProviderFactory<>(appComponent, 28, 1);
    }

    /** Each view model class, by name, to its provider: the same keys as AppComponent's. */
    @Override
    @SuppressWarnings("unchecked")
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // The map and its LazyClassKeyMap wrapper are rebuilt on each call. The providers inside
        // are the fields set in the constructor, so repeated calls hand out the same provider
        // objects.
        ImmutableMap.Builder<String, Provider<ViewModel>> builder = ImmutableMap.builderWithExpectedSize(29);
        // The k-th name maps to provider k-1: the third entry, CategoryViewModel, gets provider2,
        // built with index 2. Keep a view model's field number, ProviderFactory index and entry
        // here in agreement.
        builder.put("com.zenlelor.fit.ui.askcoach.AskCoachCreatePlanViewModel", provider0);
        builder.put("com.zenlelor.fit.ui.askcoach.AskCoachViewModel", provider1);
        builder.put("com.zenlelor.fit.ui.category.CategoryViewModel", provider2);
        builder.put("com.zenlelor.fit.ui.chapter.ChapterViewModel", provider3);
        builder.put("com.zenlelor.fit.ui.course.CourseDetailViewModel", provider4);
        builder.put("com.zenlelor.fit.ui.plan.CreatePlanViewModel", provider5);
        builder.put("com.zenlelor.fit.ui.profile.EditProfileViewModel", provider6);
        builder.put("com.zenlelor.fit.ui.auth.forgot.ForgotPasswordViewModel", provider7);
        builder.put("app.faq.FaqViewModel", provider8);
        builder.put("com.zenlelor.fit.ui.home.HomeViewModel", provider9);
        builder.put("com.zenlelor.fit.ui.lessons.LessonsHomeViewModel", provider10);
        builder.put("com.zenlelor.fit.ui.liveevent.LiveEventViewModel", provider11);
        builder.put("app.login.LoginViewModel", provider12);
        builder.put("app.onboardingadjust.OnBoardingAdjustViewModel", provider13);
        builder.put("com.zenlelor.fit.ui.onboarding.OnboardingViewModel", provider14);
        builder.put("com.zenlelor.fit.ui.page.PageViewModel", provider15);
        builder.put("com.zenlelor.fit.ui.auth.passwordreset.PasswordResetViewModel", provider16);
        builder.put("com.zenlelor.fit.ui.plan.PlanDetailViewModel", provider17);
        builder.put("com.zenlelor.fit.ui.plan.PlanListViewModel", provider18);
        builder.put("com.zenlelor.fit.ui.pro.ProDetailViewModel", provider19);
        builder.put("com.zenlelor.fit.ui.pro.ProViewModel", provider20);
        builder.put("app.productdetail.ProductDetailViewModel", provider21);
        builder.put("com.zenlelor.fit.ui.shopping.product.ProductListViewModel", provider22);
        builder.put("com.zenlelor.fit.ui.profile.ProfileViewModel", provider23);
        builder.put("app.register.flow.RegisterViewModel", provider24);
        builder.put("com.zenlelor.fit.ui.search.SearchViewModel", provider25);
        builder.put("com.zenlelor.fit.ui.main.SharedViewModel", provider26);
        builder.put("com.zenlelor.fit.ui.shopping.menu.ShoppingMenuViewModel", provider27);
        builder.put("com.zenlelor.fit.ui.player.VideoLessonViewModel", provider28);
        // buildOrThrow fails with IllegalArgumentException on a repeated name. LazyClassKeyMap
        // then lets the caller look up by Class, matching on the class name, so
        // SearchViewModel.class finds provider25.
        return LazyClassKeyMap.of(builder.buildOrThrow());
    }

    /** None of the view models takes assisted arguments. */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
