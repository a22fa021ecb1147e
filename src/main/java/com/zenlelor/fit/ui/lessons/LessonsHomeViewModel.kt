/*
 * Holds the lessons screen's state: a state flow that starts idle, an event flow for error
 * messages, and plain lists for each section. These are filled by start, which init, onRefresh and
 * refresh all run. The writable flows and handleFailure are internal, so other code in the module
 * can publish states while the screen only reads the exposed flows.
 */
package com.zenlelor.fit.ui.lessons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.data.courses.Live
import com.zenlelor.fit.data.home.Banner
import com.zenlelor.fit.repository.CourseRepository
import com.zenlelor.fit.repository.HomeRepository
import app.ui.common.UserPrefs
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.result.CreatePlanIdleState

class LessonsHomeViewModel(
    val repository: CourseRepository,
    val homeRepository: HomeRepository,
    val preferencesHelper: UserPrefs
) : ViewModel() {

    val failureHandler = ErrorHandlingDelegateImpl()
    internal val lessonsState = MutableStateFlow<Any>(CreatePlanIdleState)
    val lessonsStateFlow = lessonsState.asStateFlow()

    /**
     * This flow has no replay or buffer, so a message emitted while nothing collects
     * lessonsEventFlow is lost.
     */
    internal val lessonsChannel = MutableSharedFlow<Any>()
    val lessonsEventFlow = lessonsChannel.asSharedFlow()
    val groups = ArrayList<Any>()
    val experts = ArrayList<Any>()
    val courses = ArrayList<Any>()
    val categories = ArrayList<Any>()
    val liveEvents = ArrayList<Any>()
    val branches = ArrayList<Any>()
    val featuredItems = ArrayList<Any>()
    val bannerItems = ArrayList<Any>()
    val courseItems = ArrayList<Any>()
    val groupItems = ArrayList<Any>()

    var banner: Banner? = null
    var live: Live? = null

    /**
     * This block must stay below the fields, because init blocks run in file order and start needs
     * the lists and flows already set.
     */
    init {
        start()
    }

    /**
     * Resets the state to idle, then passes the parsed message to lessonsEventFlow. Validation
     * errors are dropped by the empty second callback.
     */
    internal suspend fun handleFailure(throwable: Throwable) {
        lessonsState.value = CreatePlanIdleState
        failureHandler.handleError(
            throwable,
            { message -> lessonsChannel.emit(message) },
            { }
        )
    }

    /** The job extensions and the screen read the dependencies under these names. */
    val courseRepository get() = repository
    val userPrefs get() = preferencesHelper
    val session get() = repository
    val clScope get() = viewModelScope

    /** Pull to refresh and a new login load the whole feed again (Start.kt). */
    fun onRefresh() = start()
    fun refresh() = start()

}

/** handleError whose message callback takes only the message. */
private suspend fun ErrorHandlingDelegateImpl.handleError(
    throwable: Throwable,
    onFailure: suspend (String) -> Unit,
    onValidation: suspend (retrofit2.HttpException) -> Unit,
) = parseErrorMessage(throwable, onFailure, onValidation)
