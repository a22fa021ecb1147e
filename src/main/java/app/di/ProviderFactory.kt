/*
 * Builds the app's object graph on demand: each get switches on kind and index, pulls dependencies
 * from the component's other providers, and constructs the requested object. The kind-0 bindings
 * form a chain from network setup up to repositories. FitApi comes from the component's Retrofit,
 * Retrofit wraps its OkHttpClient, and that client is assembled from the logging and inspection
 * interceptors plus UserPrefs. Repositories take FitApi and sometimes UserPrefs or StringProvider,
 * and the view models of the other kind take repositories. Context-based bindings read the storage
 * module's context, so that module must hold one before they are requested.
 */
package app.di

import app.api.AuthInterceptor
import app.api.FitApi
import com.zenlelor.fit.ui.auth.passwordreset.PasswordResetViewModel
import com.zenlelor.fit.ui.pro.ProDetailViewModel
import app.data.FaqRepository
import app.faq.FaqViewModel
import com.zenlelor.fit.ui.auth.forgot.ForgotPasswordViewModel
import app.login.LoginViewModel
import app.network.InspectionInterceptor
import app.onboardingadjust.OnBoardingAdjustViewModel
import com.zenlelor.fit.ui.page.PageViewModel
import app.register.flow.RegisterViewModel
import app.result.IdleState
import app.productdetail.ProductDetailViewModel
import app.ui.common.AnalyticsTracker
import app.ui.common.AppEventBus
import app.ui.common.StringProvider
import app.ui.common.UserPrefs
import com.zenlelor.fit.ui.profile.EditProfileViewModel
import com.zenlelor.fit.repository.AskCoachRepository
import com.zenlelor.fit.repository.AuthRepository
import com.zenlelor.fit.repository.CourseRepository
import com.zenlelor.fit.repository.HomeRepository
import com.zenlelor.fit.repository.LessonRepository
import com.zenlelor.fit.repository.OnboardingRepository
import com.zenlelor.fit.repository.PagesRepository
import com.zenlelor.fit.repository.PlanRepository
import com.zenlelor.fit.repository.ShoppingRepository
import com.zenlelor.fit.repository.UserRepository
import com.zenlelor.fit.ui.askcoach.AskCoachViewModel
import com.zenlelor.fit.ui.category.CategoryViewModel
import com.zenlelor.fit.ui.chapter.ChapterViewModel
import com.zenlelor.fit.ui.course.CourseDetailViewModel
import com.zenlelor.fit.ui.home.HomeViewModel
import com.zenlelor.fit.ui.lessons.LessonsHomeViewModel
import com.zenlelor.fit.ui.liveevent.LiveEventViewModel
import com.zenlelor.fit.ui.main.SharedViewModel
import com.zenlelor.fit.ui.onboarding.OnboardingViewModel
import com.zenlelor.fit.ui.plan.CreatePlanViewModel
import com.zenlelor.fit.ui.plan.PlanDetailViewModel
import com.zenlelor.fit.ui.plan.PlanListViewModel
import com.zenlelor.fit.ui.player.VideoLessonViewModel
import com.zenlelor.fit.ui.pro.ProViewModel
import com.zenlelor.fit.ui.profile.ProfileViewModel
import com.zenlelor.fit.ui.search.SearchViewModel
import com.zenlelor.fit.ui.shopping.menu.ShoppingMenuViewModel
import com.zenlelor.fit.ui.shopping.product.ProductListViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import dagger.internal.Preconditions
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import live.hms.video.sdk.HMSSDK
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds one binding by index: kind 0 covers the singletons, any other kind the view models.
 */
class ProviderFactory<T>(
    val component: CoreComponent,
    val index: Int,
    val kind: Int,
) : ProviderProxy<T> {
    /**
     * The result is cast to T unchecked. Because of erasure, a mismatch between T and the
     * requested index does not fail here; it surfaces later as ClassCastException where the caller
     * uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        return (when (kind) {
            // Valid indices in this branch are 0 to 21. An unknown index throws AssertionError
            // carrying the index, so a bad registration fails on its first get.
            0 -> when (index) {
                0 -> {
                    // The tracker wraps whatever the component's analytics provider returns. The
                    // cast throws ClassCastException if that is not a FirebaseAnalytics instance.
                    val analytics = component.analyticsProvider.get() as FirebaseAnalytics
                    AnalyticsTracker(analytics)
                }
                // Firebase must already be initialized, since FirebaseApp.getInstance throws
                // IllegalStateException otherwise. The !! turns a null analytics instance into
                // NullPointerException.
                1 -> FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)!!
                2 -> AppEventBus()
                3 -> {
                    val context = component.storageModule.context
                    // checkNotNullFromProvides throws NullPointerException on null, so a missing
                    // context fails here rather than deep inside the SDK builder.
                    Preconditions.checkNotNullFromProvides(context)
                    val sdk = HMSSDK.Builder(context).build()
                    Preconditions.checkNotNullFromProvides(sdk)
                    sdk
                }
                4 -> {
                    val api = component.fitApiProvider.get() as FitApi
                    // The repository gets AppDispatchers.background as its dispatcher, the same
                    // one AuthRepository receives at index 11.
                    AskCoachRepository(api, dispatchers.AppDispatchers.background)
                }
                5 -> {
                    val retrofit = component.retrofitProvider.get() as Retrofit
                    // Retrofit generates the FitApi implementation from the interface's
                    // annotations. Every repository below reaches the network through whatever the
                    // component's FitApi provider returns.
                    retrofit.create(FitApi::class.java)
                }
                6 -> {
                    val okHttpClient = component.okHttpClientProvider.get() as OkHttpClient
                    // System.getProperty with a default cannot return null here, so the !! never
                    // throws. Retrofit rejects a base URL whose path lacks a trailing slash, so
                    // any override must end with one.
                    Retrofit.Builder()
                        // The setting fit.api.url points the app at another back end (a stand-in for
                        // runs and tests here).
                        .baseUrl(System.getProperty("fit.api.url", "https://training.example/api/")!!)
                        .addConverterFactory(GsonConverterFactory.create(Gson()))
                        .client(okHttpClient)
                        .build()
                }
                7 -> {
                    val loggingInterceptor = component.loggingInterceptorProvider.get() as HttpLoggingInterceptor
                    val inspectionInterceptor = component.inspectionInterceptorProvider.get() as InspectionInterceptor
                    val userPrefs = component.userPrefsProvider.get() as UserPrefs
                    val unit = TimeUnit.SECONDS
                    // All three timeouts are 60 seconds. OkHttp runs application interceptors in
                    // the order they are added, so AuthInterceptor sees each request first, and
                    // the logging and inspection interceptors see it after its changes.
                    OkHttpClient.Builder()
                        .connectTimeout(60L, unit)
                        .readTimeout(60L, unit)
                        .writeTimeout(60L, unit)
                        .addInterceptor(AuthInterceptor(userPrefs))
                        .addInterceptor(loggingInterceptor)
                        .addInterceptor(inspectionInterceptor)
                        .build()
                }
                8 -> {
                    val interceptor = HttpLoggingInterceptor()
                    // Bodies are logged only for the debug, prep and uat build types.
                    val verbose = "release".equals("debug", false) or "release".equals("prep", false)
                    // The left side is the fixed text "release" in all three comparisons, and
                    // ignoreCase is false. None of them matches, verbose stays false, and the
                    // level comes out NONE.
                    interceptor.level = if ("release".equals("uat", false) or verbose) {
                        HttpLoggingInterceptor.Level.BODY
                    } else {
                        HttpLoggingInterceptor.Level.NONE
                    }
                    interceptor
                }
                9 -> {
                    // The context is checked but not passed on. InspectionInterceptor is built
                    // without arguments, yet a null context still aborts this binding.
                    Preconditions.checkNotNullFromProvides(component.storageModule.context)
                    InspectionInterceptor()
                }
                10 -> {
                    val context = component.storageModule.context
                    Preconditions.checkNotNullFromProvides(context)
                    UserPrefs(context)
                }
                11 -> {
                    val api = component.fitApiProvider.get() as FitApi
                    val userPrefs = component.userPrefsProvider.get() as UserPrefs
                    // Together with index 4, this is one of only two repositories that take a
                    // dispatcher. Here it comes after FitApi and UserPrefs in the constructor.
                    AuthRepository(api, userPrefs, dispatchers.AppDispatchers.background)
                }
                12 -> {
                    val api = component.fitApiProvider.get() as FitApi
                    val userPrefs = component.userPrefsProvider.get() as UserPrefs
                    val stringProvider = component.stringProviderProvider.get() as StringProvider
                    // CourseRepository is the only repository here that takes StringProvider.
                    // Requesting it therefore also depends on the storage module's context,
                    // through index 13's kind of construction.
                    CourseRepository(api, userPrefs, stringProvider)
                }
                13 -> {
                    val context = component.storageModule.context
                    Preconditions.checkNotNullFromProvides(context)
                    StringProvider(context)
                }
                14 -> {
                    val api = component.fitApiProvider.get() as FitApi
                    // Indices 14 to 21 differ only in which repository wraps FitApi.
                    // UserRepository and HomeRepository additionally take UserPrefs.
                    LessonRepository(api)
                }
                15 -> {
                    val api = component.fitApiProvider.get() as FitApi
                    PlanRepository(api)
                }
                16 -> {
                    val api = component.fitApiProvider.get() as FitApi
                    val userPrefs = component.userPrefsProvider.get() as UserPrefs
                    UserRepository(api, userPrefs)
                }
                17 -> {
                    val api = component.fitApiProvider.get() as FitApi
                    FaqRepository(api)
                }
                18 -> {
                    val api = component.fitApiProvider.get() as FitApi
                    val userPrefs = component.userPrefsProvider.get() as UserPrefs
                    HomeRepository(api, userPrefs)
                }
                19 -> {
                    val api = component.fitApiProvider.get() as FitApi
                    OnboardingRepository(api)
                }
                20 -> {
                    val api = component.fitApiProvider.get() as FitApi
                    PagesRepository(api)
                }
                21 -> {
                    val api = component.fitApiProvider.get() as FitApi
                    ShoppingRepository(api)
                }
                else -> throw AssertionError(index)
            }
            else -> when (index) {
                // The create-plan screen's view model, whose state-holder twin is
                // app.ui.sheet.AskCoachViewModel. View model indices run from 0 to 28; anything
                // else throws AssertionError.
                0 -> com.zenlelor.fit.ui.askcoach.AskCoachCreatePlanViewModel(
                    component.askCoachRepositoryProvider.get() as AskCoachRepository
                )
                // Unlike the create-plan view model at index 0, this one takes AuthRepository
                // alongside the coach repository.
                1 -> AskCoachViewModel(
                    component.askCoachRepositoryProvider.get() as AskCoachRepository,
                    component.authRepositoryProvider.get() as AuthRepository
                )
                // Categories, pro screens and search (indices 2, 19, 20 and 25) each need only
                // CourseRepository.
                2 -> CategoryViewModel(component.courseRepositoryProvider.get() as CourseRepository)
                // The chapter screen combines course, lesson and plan data, so one request
                // resolves three repositories from the component.
                3 -> ChapterViewModel(
                    component.courseRepositoryProvider.get() as CourseRepository,
                    component.lessonRepositoryProvider.get() as LessonRepository,
                    component.planRepositoryProvider.get() as PlanRepository
                )
                4 -> CourseDetailViewModel(
                    component.courseRepositoryProvider.get() as CourseRepository,
                    component.planRepositoryProvider.get() as PlanRepository
                )
                // The plan screens at indices 5, 17 and 18 each take only PlanRepository.
                5 -> CreatePlanViewModel(component.planRepositoryProvider.get() as PlanRepository)
                6 -> EditProfileViewModel(component.userRepositoryProvider.get() as UserRepository)
                // Indices 7, 16 and 24 cover forgot-password, password reset and registration. All
                // three build on AuthRepository, and registration also takes UserPrefs.
                7 -> ForgotPasswordViewModel(component.authRepositoryProvider.get() as AuthRepository)
                8 -> {
                    // The repository is resolved but not handed to the view model.
                    component.faqRepositoryProvider.get() as FaqRepository
                    val viewModel = FaqViewModel()
                    MutableStateFlow(IdleState)
                    MutableSharedFlow<Any?>()
                    viewModel
                }
                // One request for this view model asks the component for three repositories plus
                // UserPrefs. The argument order must match the HomeViewModel constructor, since
                // the casts only check types.
                9 -> HomeViewModel(
                    component.courseRepositoryProvider.get() as CourseRepository,
                    component.userRepositoryProvider.get() as UserRepository,
                    component.homeRepositoryProvider.get() as HomeRepository,
                    component.userPrefsProvider.get() as UserPrefs
                )
                10 -> LessonsHomeViewModel(
                    component.courseRepositoryProvider.get() as CourseRepository,
                    component.homeRepositoryProvider.get() as HomeRepository,
                    component.userPrefsProvider.get() as UserPrefs
                )
                11 -> LiveEventViewModel(
                    component.userRepositoryProvider.get() as UserRepository,
                    component.authRepositoryProvider.get() as AuthRepository
                )
                // Login receives the same pair as registration at index 24: AuthRepository and
                // UserPrefs.
                12 -> LoginViewModel(
                    component.authRepositoryProvider.get() as AuthRepository,
                    component.userPrefsProvider.get() as UserPrefs
                )
                // This takes no constructor arguments, so building it needs nothing from the
                // component.
                13 -> OnBoardingAdjustViewModel()
                14 -> OnboardingViewModel(component.onboardingRepositoryProvider.get() as OnboardingRepository)
                15 -> PageViewModel(component.pagesRepositoryProvider.get() as PagesRepository)
                16 -> PasswordResetViewModel(component.authRepositoryProvider.get() as AuthRepository)
                17 -> PlanDetailViewModel(component.planRepositoryProvider.get() as PlanRepository)
                18 -> PlanListViewModel(component.planRepositoryProvider.get() as PlanRepository)
                19 -> ProDetailViewModel(component.courseRepositoryProvider.get() as CourseRepository)
                20 -> ProViewModel(component.courseRepositoryProvider.get() as CourseRepository)
                21 -> ProductDetailViewModel(component.shoppingRepositoryProvider.get() as ShoppingRepository)
                22 -> ProductListViewModel(component.shoppingRepositoryProvider.get() as ShoppingRepository)
                // This has the widest dependency set of any view model here: four repositories
                // plus UserPrefs, each fetched through its own provider call.
                23 -> ProfileViewModel(
                    component.userRepositoryProvider.get() as UserRepository,
                    component.planRepositoryProvider.get() as PlanRepository,
                    component.authRepositoryProvider.get() as AuthRepository,
                    component.homeRepositoryProvider.get() as HomeRepository,
                    component.userPrefsProvider.get() as UserPrefs
                )
                24 -> RegisterViewModel(
                    component.authRepositoryProvider.get() as AuthRepository,
                    component.userPrefsProvider.get() as UserPrefs
                )
                25 -> SearchViewModel(component.courseRepositoryProvider.get() as CourseRepository)
                // SharedViewModel and VideoLessonViewModel at index 28 both depend only on
                // LessonRepository.
                26 -> SharedViewModel(component.lessonRepositoryProvider.get() as LessonRepository)
                // The shopping screens at indices 21, 22 and 27 all build on ShoppingRepository.
                27 -> ShoppingMenuViewModel(component.shoppingRepositoryProvider.get() as ShoppingRepository)
                28 -> VideoLessonViewModel(component.lessonRepositoryProvider.get() as LessonRepository)
                else -> throw AssertionError(index)
            }
        }) as T
    }
}
