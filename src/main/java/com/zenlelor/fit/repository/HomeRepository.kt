package com.zenlelor.fit.repository

import app.api.FitApi
import app.ui.common.UserPrefs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import dispatchers.AppDispatchers

/**
 * Every method switches to the background dispatcher before its Work call, so all of them are safe
 * to call from the main thread.
 */
class HomeRepository(private val api: FitApi, private val session: UserPrefs) {
    private val dispatcher: CoroutineDispatcher = AppDispatchers.background
    suspend fun getMobilBanner() = withContext(dispatcher) { getMobilBannerWork()}
    suspend fun getExpertBanner() = withContext(dispatcher) { getExpertBannerWork()}
    suspend fun getLiveCourseList() = withContext(dispatcher) { getLiveCourseListWork()}
    suspend fun getEcommerceBanner() =  withContext(dispatcher) { getEcommerceBannerWork() }
    suspend fun getOfferBanner() =  withContext(dispatcher) { getOfferBannerWork() }
    suspend fun getWeeklyProducts() = withContext(dispatcher) { getWeeklyProductsWork() }
    suspend fun getCategoriestList() = withContext(dispatcher) { getCategoriestListWork() }

    // Educators
    suspend fun getHomeEducators() = withContext(dispatcher) { getHomeEducatorsWork()}

    // Random Courses
    suspend fun getRandomCourses() =  withContext(dispatcher) { getRandomCoursesWork() }

    // Home Series
    suspend fun getHomeSeries() = withContext(dispatcher) { getHomeSeriesWork()}

    // Home Courses
    suspend fun getHomeCourses() =  withContext(dispatcher) { getHomeCoursesWork() }

    /**
     * Fitness, pilates and yoga lists are separate calls, so a screen showing all three needs
     * three requests.
     */
    suspend fun getFitnessCourses() = withContext(dispatcher) { getFitnessCoursesWork() }
    suspend fun getPilatesCourses() = withContext(dispatcher) { getPilatesCoursesWork() }
    suspend fun getYogaCourses() = withContext(dispatcher) { getYogaCoursesWork() }
    suspend fun getMostViews() =  withContext(dispatcher) {getMostViewsWork()}
    suspend fun latestCourses() = withContext(dispatcher) { latestCoursesWork() }

}
