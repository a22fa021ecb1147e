/*
 * Loads the home screen's sections from the course and home repositories, keeps each in a plain
 * list, and publishes them together as one HomeSuccess on banners. start runs from init and again
 * on refresh. It sets the loading state, launches one child coroutine per section, waits for all
 * of them, then publishes. A failed section sends its cause to handleFailure, which resets banners
 * to idle and emits the parsed message on eventFlow. A separate init asks once whether this
 * version must be updated and publishes the answer on forceUpdate.
 */
package com.zenlelor.fit.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.data.courses.Live
import com.zenlelor.fit.data.home.Banner
import com.zenlelor.fit.repository.CourseRepository
import com.zenlelor.fit.repository.HomeRepository
import com.zenlelor.fit.repository.UserRepository
import app.ui.common.UserPrefs
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import com.zenlelor.fit.data.Result
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.HomeSuccess

class HomeViewModel(
    val repository: CourseRepository,
    val userRepository: UserRepository,
    val homeRepository: HomeRepository,
    val preferencesHelper: UserPrefs
) : ViewModel() {

    val failureHandler = ErrorHandlingDelegateImpl()
    /**
     * Typed Any so that one flow can hold the idle, loading and HomeSuccess states that start and
     * handleFailure write.
     */
    private val bannerState = MutableStateFlow<Any>(CreatePlanIdleState)
    val banners = bannerState.asStateFlow()

    private val liveState = MutableStateFlow<Any>(CreatePlanIdleState)
    val liveEvents = liveState.asStateFlow()

    private val categoryState = MutableStateFlow<Any>(CreatePlanIdleState)
    val categories = categoryState.asStateFlow()

    /**
     * This flow has no replay and no buffer. While nothing collects eventFlow, emit returns at
     * once and the message is lost; a slow collector suspends the load that emitted.
     */
    private val eventChannel = MutableSharedFlow<Any>()
    val eventFlow = eventChannel.asSharedFlow()

    /**
     * These list objects live as long as the model; replace clears and refills them in place on
     * each run of start.
     */
    val groups = ArrayList<Any>()
    val experts = ArrayList<Any>()
    val courses = ArrayList<Any>()
    val branches = ArrayList<Any>()
    val featuredItems = ArrayList<Any>()
    val liveEventItems = ArrayList<Any>()
    val categoryItems = ArrayList<Any>()
    val groupItems = ArrayList<Any>()
    val expertItems = ArrayList<Any>()
    val courseItems = ArrayList<Any>()
    val branchItems = ArrayList<Any>()
    val bannerItems = ArrayList<Any>()
    val searchResults = ArrayList<Any>()
    val favorites = ArrayList<Any>()
    val recentItems = ArrayList<Any>()
    val popularItems = ArrayList<Any>()
    val savedItems = ArrayList<Any>()

    var banner: Banner? = null
    var live: Live? = null

    /**
     * Null while the back end is asked (POST force-update), then whether this version must be
     * updated first; a failed check counts as no.
     */
    private val updateState = MutableStateFlow<Boolean?>(null)
    val forceUpdate = updateState.asStateFlow()

    /** The version is checked once per screen model, not on every refresh. */
    init {
        viewModelScope.launch {
            // Not through load: a failure here must not reset the published home state.
            val result = repository.forceUpdate()
            // Success(true) gives true; Success(false) or any Failure gives false.
            updateState.value = result is Result.Success && result.value
        }
    }

    /**
     * Init blocks and initializers run in file order, so this block must stay below every field
     * that start reads or writes.
     */
    init {
        start()
    }

    /**
     * This runs once per failed section, so several failures in one start emit several messages.
     * The idle state it sets is replaced by the HomeSuccess that start publishes at the end.
     */
    private suspend fun handleFailure(throwable: Throwable) {
        bannerState.value = CreatePlanIdleState
        failureHandler.handleError(
            throwable,
            { message -> eventChannel.emit(message) },
            { }
        )
    }

    /** The home screen reads the session and the stored user name through these names. */
    val session get() = repository
    val userPrefs get() = preferencesHelper

    /**
     * Loads every home section at once; one HomeSuccess is published when all loads have ended, so
     * a failed section keeps its old list.
     */
    fun start() {
        viewModelScope.launch {
            bannerState.value = CreatePlanLoadingState
            // coroutineScope returns only after every child ends. If a child throws instead of
            // returning a Failure, the others are cancelled and the exception propagates, so that
            // run publishes no HomeSuccess.
            coroutineScope {
                // Each repository call is made inside its own launch, so the eighteen requests run
                // at the same time. The categories and tags loads keep no data and only report
                // failures.
                listOf(
                    launch { load(homeRepository.getMobilBanner()) { preferencesHelper.userName = it.userName; banner = it } },
                    launch { load(repository.getLiveCourse()) { live = it } },
                    launch { load(homeRepository.getLiveCourseList()) { liveEventItems.replace(it) } },
                    launch { load(homeRepository.getHomeEducators()) { experts.replace(it) } },
                    launch { load(repository.getCategories()) { } },
                    launch { load(repository.getTags()) { } },
                    launch { load(repository.getCategoriesFiltered()) { categoryItems.replace(it) } },
                    launch { load(homeRepository.getHomeSeries()) { branches.replace(it.courses) } },
                    launch { load(homeRepository.getMostViews()) { featuredItems.replace(it) } },
                    launch { load(homeRepository.latestCourses()) { courseItems.replace(it.courses) } },
                    launch { load(homeRepository.getPilatesCourses()) { branchItems.replace(it.courses) } },
                    launch { load(homeRepository.getFitnessCourses()) { groups.replace(it.courses) } },
                    launch { load(homeRepository.getYogaCourses()) { courses.replace(it.courses) } },
                    launch { load(homeRepository.getCategoriestList()) { groupItems.replace(it) } },
                    launch { load(homeRepository.getEcommerceBanner()) { bannerItems.replace(it) } },
                    launch { load(homeRepository.getOfferBanner()) { expertItems.replace(it) } },
                    launch { load(homeRepository.getExpertBanner()) { favorites.replace(it) } },
                    launch { load(homeRepository.getWeeklyProducts()) { recentItems.replace(it) } },
                ).joinAll()
            }
            // The arguments are positional, so their order must match the HomeSuccess constructor.
            // banner and live are still null here if their loads have never succeeded.
            bannerState.value = HomeSuccess(
                categoryItems, courseItems, searchResults, branches, savedItems, featuredItems,
                bannerItems, expertItems, experts, liveEventItems, banner, branchItems, groups,
                courses, favorites, recentItems, popularItems, live, groupItems
            )
        }
    }

    /** Pull to refresh and a new login load everything again. */
    fun refresh() = start()

    /**
     * On Failure the callback is skipped, so that section keeps whatever the previous run stored.
     */
    private suspend fun <T> load(result: Result<T>, onSuccess: (T) -> Unit) {
        when (result) {
            is Result.Success -> onSuccess(result.value)
            is Result.Failure -> handleFailure(result.cause)
        }
    }

    /**
     * The list is cleared first, so a null input leaves the section empty. Null elements are
     * dropped; for example, [a, null, b] becomes [a, b].
     */
    private fun ArrayList<Any>.replace(items: List<*>?) {
        clear()
        items?.filterNotNull()?.let { addAll(it) }
    }

}

/** handleError whose message callback takes only the message. */
private suspend fun ErrorHandlingDelegateImpl.handleError(
    throwable: Throwable,
    onFailure: suspend (String) -> Unit,
    onValidation: suspend (retrofit2.HttpException) -> Unit,
) = parseErrorMessage(throwable, onFailure, onValidation)
