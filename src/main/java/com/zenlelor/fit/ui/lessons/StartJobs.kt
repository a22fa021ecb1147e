/*
 * Runs every lessons-home fetch concurrently in the given scope, waits for all of them, then
 * publishes the gathered lists and values as one HomePartialSuccess state. Each job writes only
 * its own view-model field, and a failed job only calls handleFailure, leaving its field as
 * before, so the published state can mix fresh and earlier data.
 */
package com.zenlelor.fit.ui.lessons

import app.result.HomePartialSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

internal suspend fun LessonsHomeViewModel.startJobs(scope: CoroutineScope){
    // All sixteen launches start before any join, so the requests overlap rather than run one
    // after another.
    val jobs = listOf(
        scope.launch { categoriesJob() },
        scope.launch { allCategoriesJob() },
        scope.launch { tagsJob() },
        scope.launch { typesJob() },
        scope.launch { latestCoursesJob() },
        scope.launch { liveCourseJob() },
        scope.launch { mostViewsJobs() },
        scope.launch { mobilBannerJob() },
        scope.launch { liveCourseListJob() },
        scope.launch { homeEducatorListJob() },
        scope.launch { serieListJob() },
        scope.launch { homeCourseListJob() },
        scope.launch { pilatesCourseListJob() },
        scope.launch { fitnessCourseListJob() },
        scope.launch { yogaCourseListJob() },
        scope.launch { categoryListJob() }
    )
    // joinAll suspends until each job finishes; building the state earlier could capture lists
    // still being cleared and refilled.
    jobs.joinAll()
    // series gets the series list (branches) and mostViews the most-viewed list (featuredItems).
    lessonsState.value = HomePartialSuccess(
        liveEvents,groups,branches,featuredItems,bannerItems,
        courseItems,banner,experts,courses,categories,live,groupItems)
}
