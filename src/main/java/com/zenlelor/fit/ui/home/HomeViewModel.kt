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
import app.result.CreatePlanIdleState

class HomeViewModel(
    val repository: CourseRepository,
    val userRepository: UserRepository,
    val homeRepository: HomeRepository,
    val preferencesHelper: UserPrefs
) : ViewModel() {

    val failureHandler = ErrorHandlingDelegateImpl()
    private val bannerState = MutableStateFlow<Any>(CreatePlanIdleState)
    val banners = bannerState.asStateFlow()

    private val liveState = MutableStateFlow<Any>(CreatePlanIdleState)
    val liveEvents = liveState.asStateFlow()

    private val categoryState = MutableStateFlow<Any>(CreatePlanIdleState)
    val categories = categoryState.asStateFlow()

    /**
     * With no replay, a message emitted while nothing collects eventFlow is lost.
     */
    private val eventChannel = MutableSharedFlow<Any>()
    val eventFlow = eventChannel.asSharedFlow()

    /**
     * These are plain lists, so changing them emits nothing on the flows above, and they are not
     * synchronized.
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
     * start runs at construction, and its coroutine is cancelled when the ViewModel is cleared.
     */
    init {
        start()
    }

    /**
     * Resets only the banner state to idle, then hands the error to the delegate. Its messages go
     * out on eventChannel, and emit suspends here while collectors receive them.
     */
    private suspend fun handleFailure(throwable: Throwable) {
        bannerState.value = CreatePlanIdleState
        failureHandler.handleError(
            throwable,
            { message -> eventChannel.emit(message) },
            { }
        )
    }

    fun start() {
        viewModelScope.launch {
        }
    }

}
