/*
 * Serves the category and series screens. It builds the filter groups for the filter sheets,
 * counts and pages the courses that match a set of filters, loads one series and adds favorites.
 * Each one-shot action runs in viewModelScope and sets state to Loading. It then sets a success
 * type that carries the repository's answer, or on failure sets Idle and pushes a RemoteError on
 * events. The private extensions at the end turn the repository's Result into a value or a thrown
 * cause, so the try blocks see failures as exceptions. Paged courses are not published on state;
 * they come back as a Flow that the caller collects.
 */
package com.zenlelor.fit.ui.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.result.AddFavoriteSuccess
import app.result.AllSeriesSuccess
import app.result.CourseListSuccess
import app.result.Event
import app.result.FavoriteSuccess
import app.result.Idle
import app.result.Loading
import app.result.RemoteError
import app.result.ViewState
import com.zenlelor.fit.R
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.courses.Filter
import com.zenlelor.fit.data.courses.FilterItem
import com.zenlelor.fit.repository.CourseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import util.ifNull

@HiltViewModel
class CategoryViewModel
    /**
     * The repository is public because AllCategoryFragment calls buildFilterItems on it directly.
     */
    @Inject constructor(
    val repository: CourseRepository
) : ViewModel() {
    private val errorHandler = ErrorHandlingDelegateImpl()

    // Starts as Idle; every action overwrites it, so only the outcome of the latest action is
    // visible.
    private val _state = MutableStateFlow<ViewState>(Idle)
    val state = _state.asStateFlow()

    // The filter groups of the series filter sheet: categories first, then one group per tag.
    val items = MutableLiveData(repository.buildFilterItems())

    private val liveData = MutableLiveData<Any>()

    // With replay = 1 the last RemoteError is kept, so a collector that subscribes after the
    // failure still receives it.
    private val _events = MutableSharedFlow<Event>(replay = 1)
    val events = _events.asSharedFlow()

    // Builds four groups in a fixed order: categories from repository.series, marked isFiltered,
    // then lesson type, skill level and duration, which are not filtered. Each Filter holds an id,
    // a label and a query value. The fixed groups use ids 1000 to 1007, and their labels come by
    // index from string arrays that must have at least two or three entries.
    fun appendFilterItems(): ArrayList<FilterItem> {
        // This local list shadows the items property, and the LiveData is not touched.
        val items = kotlin.collections.ArrayList<FilterItem>()

        // A series with a null name gets an empty label, and its id as text becomes the value.
        val categories: ArrayList<Filter> =
            ArrayList(repository.series.map {
                Filter(
                    it.id.ifNull(), it.name ?: "", it.id.toString()
                )
            })
        val category =
            FilterItem(
                repository.context.context.getString(R.string.title_categories),
                categories,
                isFiltered = true
            )
        items.add(category)

        // Ids do not follow the array order: label 0 gets id 1001 and value "1", and label 1 gets
        // id 1000 and value "0".
        val lessonType = arrayListOf(
            Filter(
                1001,
                repository.context.context.resources.getStringArray(R.array.lesson_type)[0],
                "1"
            ),
            Filter(
                1000,
                repository.context.context.resources.getStringArray(R.array.lesson_type)[1],
                "0"
            )
        )
        items.add(
            FilterItem(
                repository.context.context.getString(R.string.sort_by_subscribed),
                lessonType,
                isFiltered = false
            )
        )

        val skillLevel = arrayListOf(
            Filter(
                1002,
                repository.context.context.resources.getStringArray(R.array.skill_level)[0],
                "beginner"
            ),
            Filter(
                1003,
                repository.context.context.resources.getStringArray(R.array.skill_level)[1],
                "intermediate"
            ),
            Filter(
                1004,
                repository.context.context.resources.getStringArray(R.array.skill_level)[2],
                "advanced"
            )
        )
        items.add(
            FilterItem(
                repository.context.context.getString(R.string.sort_by_level),
                skillLevel,
                isFiltered = false
            )
        )

        val duration = arrayListOf(
            Filter(
                1005,
                repository.context.context.resources.getStringArray(R.array.duration)[0],
                "short"
            ),
            Filter(
                1006,
                repository.context.context.resources.getStringArray(R.array.duration)[1],
                "middle"
            ),
            Filter(
                1007,
                repository.context.context.resources.getStringArray(R.array.duration)[2],
                "long"
            )
        )
        items.add(
            FilterItem(
                repository.context.context.getString(R.string.sort_by_duration),
                duration,
                isFiltered = false
            )
        )
        // Each call returns a new list, so changes to it do not reach other callers.
        return items
    }

    /** The filter groups of the category filter sheet. */
    fun getFilterItems() = appendFilterItems()

    // Falls back to Idle before reporting, so the screen leaves Loading. Only the event callback
    // does anything here; every failure is reported with a code of 0.
    private suspend fun handleFailure(t: Throwable) {
        _state.value = Idle
        errorHandler.parseErrorMessage(
            t,
            { message, _ -> _events.emit(RemoteError(message, 0)) },
            { }
        )
    }

    /**
     * Publishes CourseListSuccess with the total of the courses (or series) that match the
     * filters; the list itself comes from pagedCourses with the same filters.
     */
    fun fetchCourseCount(
        type: Int? = null,
        query: String?,
        order: String?,
        duration: Int? = null,
        series: String? = null,
        levels: String? = null,
        validUser: Boolean = true
    ) {
        // The coroutine is cancelled when the ViewModel is cleared, so an answer that comes later
        // is dropped.
        viewModelScope.launch {
            // Loading is set before the call.
            _state.value = Loading
            try {
                // Any throw from the repository call, including a Failure cause rethrown by
                // orThrow, ends in handleFailure.
                _state.value = CourseListSuccess(
                repository.fetchCourseCount(type, query, order, duration, series, levels, validUser)
                )
            } catch (t: Throwable) {
                handleFailure(t)
            }
        }
    }

    /**
     * The series screen's form: the category id as text, the sort key (name) and the chosen tag
     * (series); isPromotional lists series.
     */
    fun fetchCourseCount(categories: String?, name: String?, series: Int?, isPromotional: Boolean) =
        fetchCourseCount(categories?.toIntOrNull(), name, series?.toString(), null, null, null, isPromotional)

    // Maps the form the same way as fetchCourseCount does. Categories "12", name "yoga", series 3
    // and true become type 12, query "yoga", order "3" and validUser true. Text that is not a
    // number, such as "all", gives a null type.
    fun pagedCourses(categories: String?, name: String?, series: Int?, isPromotional: Boolean) =
        showCourses(categories?.toIntOrNull(), name, series?.toString(), null, null, null, isPromotional)

    // Matches on the Result instead of catching, and AddFavoriteSuccess carries result.value.
    // favorite below goes through the same repository method but publishes FavoriteSuccess with
    // the course id.
    fun addFavorite(id: Int) {
        viewModelScope.launch {
            _state.value = Loading
            when (val result = repository.addFavorite(id)) {
                is Result.Success -> _state.update { AddFavoriteSuccess(result.value) }
                is Result.Failure -> handleFailure(result.cause)
            }
        }
    }

    // Keeps the argument order of fetchCourseCount, so the same filters give both the list and its
    // total.
    fun pagedCourses(
        type: Int? = null,
        query: String?,
        order: String?,
        duration: Int? = null,
        series: String? = null,
        levels: String? = null,
        validUser: Boolean = true
    ) = showCourses(type, query, order, duration, series, levels, validUser)

    // Sets Loading as soon as it is called, before any page loads. No success state follows here,
    // because the pages arrive through the returned flow.
    fun showCourses(
        type: Int? = null,
        query: String?,
        order: String?,
        duration: Int? = null,
        series: String? = null,
        levels: String? = null,
        validUser: Boolean = true
    ): Flow<PagingData<Course>> {
        _state.value = Loading

        // Both sizes are 3, so the first load and every later load ask for 3 courses, not the
        // library's default first load of three pages.
        return Pager(PagingConfig(pageSize = 3, initialLoadSize = 3)) {
            // The factory runs each time the pager needs a new source, such as after a refresh,
            // and every source gets the filters captured by this call. createExplorePagingSource
            // passes them on in the order validUser, type, query, order, duration, series, levels.
            repository.createExplorePagingSource(
                query = query,
                duration = duration,
                series = series,
                levels = levels,
                validUser = validUser,
                type = type,
                order = order
            )
        }.flow
    }

    // Loads one series by id and publishes it as AllSeriesSuccess. A Failure from getSerie is
    // rethrown by findAll and handled like any other error.
    fun showSerie(serieId: Int) {
        viewModelScope.launch {
            _state.update {
                Loading
            }

            try {
                val content = repository.findAll(
                    serieId = serieId
                )
                _state.update {
                    AllSeriesSuccess(content)
                }
            } catch (t: Throwable) {
                handleFailure(t)
            }

        }
    }

    // The success state pairs the requested course id with the group list that the repository
    // returns.
    fun favorite(
        courseId: Int,
    ) {
        viewModelScope.launch {
            _state.update {
                Loading
            }

            try {
                val content = repository.favorite(
                    courseId = courseId
                )
                _state.update {
                    FavoriteSuccess(courseId = courseId, groupList = content)
                }
            } catch (t: Throwable) {
                handleFailure(t)
            }

        }
    }

}

/** The value of a Success; a Failure throws its cause. */
private fun <T> Result<T>.orThrow(): T = when (this) {
    is Result.Success -> value
    is Result.Failure -> throw cause
}

/** The count of the courses (or series) that match the filters; isSeries (validUser) last. */
private suspend fun CourseRepository.fetchCourseCount(
    type: Int?, query: String?, order: String?, duration: Int?, series: String?, levels: String?, validUser: Boolean,
) = getCourseCount(type, query, order, duration, series, levels, validUser).orThrow()

/** The paging source of the same filters as fetchCourseCount. */
private fun CourseRepository.createExplorePagingSource(
    query: String?, duration: Int?, series: String?, levels: String?, validUser: Boolean, type: Int?, order: String?,
) = coursePagingSource(validUser, type, query, order, duration, series, levels)

/**
 * Fetches the series with getSerie and unwraps its Result, so the catch in showSerie handles
 * failures.
 */
private suspend fun CourseRepository.findAll(serieId: Int) = getSerie(serieId).orThrow()

/**
 * Unwraps the Result of addFavorite for favorite, while the member addFavorite matches on that
 * Result directly.
 */
private suspend fun CourseRepository.favorite(courseId: Int) = addFavorite(courseId).orThrow()
