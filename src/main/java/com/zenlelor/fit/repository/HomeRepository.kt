/*
 * Loads the home feed sections. Each public call moves to the background dispatcher and runs its
 * private work function, which calls one FitApi endpoint through work. As a result every section
 * comes back as Result.Success or Result.Failure instead of throwing. A few extra names just
 * forward to the existing calls. The home and latest course lists both read the same first
 * unfiltered course page, with a login flag taken from the saved access token at call time.
 */
package com.zenlelor.fit.repository

import app.api.getCoursesCount
import app.api.FitApi
import app.ui.common.UserPrefs
import com.zenlelor.fit.data.DataResponse
import com.zenlelor.fit.data.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import dispatchers.AppDispatchers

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

    suspend fun getFitnessCourses() = withContext(dispatcher) { getFitnessCoursesWork() }
    suspend fun getPilatesCourses() = withContext(dispatcher) { getPilatesCoursesWork() }
    suspend fun getYogaCourses() = withContext(dispatcher) { getYogaCoursesWork() }
    suspend fun getMostViews() =  withContext(dispatcher) {getMostViewsWork()}
    suspend fun latestCourses() = withContext(dispatcher) { latestCoursesWork() }

    // The same calls under the names the home feed jobs use
    suspend fun getCategoriesList() = getCategoriestList()
    /**
     * These aliases call the public methods, so they also run on the background dispatcher and
     * return the same Result.
     */
    suspend fun getMobileBanner() = getMobilBanner()
    suspend fun getLatestCourses() = latestCourses()

    /**
     * Runs one call and wraps its result. A null result or any thrown error becomes Failure, so
     * Success always holds a value.
     */
    private suspend fun <T> work(call: suspend () -> DataResponse<T>): Result<T> = try {
        // The !! turns a null payload into a NullPointerException, which the catch below turns
        // into Failure.
        Result.Success(call().result!!)
    } catch (e: Throwable) {
        // Catches Throwable, so any error the API call throws, of whatever type, ends up here and
        // never reaches the caller.
        Result.Failure(e)
    }

    private suspend fun getMobilBannerWork() = work { api.getMobileBanner() }
    private suspend fun getExpertBannerWork() = work { api.getExpertBanners() }
    private suspend fun getLiveCourseListWork() = work { api.getLiveCourseList() }
    private suspend fun getEcommerceBannerWork() = work { api.getEcommerceBannerImages() }
    private suspend fun getOfferBannerWork() = work { api.getOfferBanners() }
    private suspend fun getWeeklyProductsWork() = work { api.getWeekProductBanners() }
    private suspend fun getCategoriestListWork() = work { api.getCourseCategories() }
    private suspend fun getHomeEducatorsWork() = work { api.getEducatorList() }
    private suspend fun getRandomCoursesWork() = work { api.getRandomCourses() }
    private suspend fun getHomeSeriesWork() = work { api.getSeriesLimit20() }
    /**
     * Same request as latestCoursesWork, so the home list and the latest list carry the same data.
     */
    private suspend fun getHomeCoursesWork() = work { firstCoursePage() }
    private suspend fun getFitnessCoursesWork() = work { api.getCoursesCategory2() }
    private suspend fun getPilatesCoursesWork() = work { api.getCoursesCategory3() }
    private suspend fun getYogaCoursesWork() = work { api.getCoursesCategory4() }
    private suspend fun getMostViewsWork() = work { api.getMostViewedSpecials() }
    /**
     * firstCoursePage reads session.accessToken on every call and sends 1 when it is set, 0 when
     * it is null or empty. A login between two calls therefore changes the next request.
     */
    private suspend fun latestCoursesWork() = work { firstCoursePage() }

    /**
     * The first page of the unfiltered course list. FitApi's courses?limit=20 call is typed as an
     * acknowledgement, so the course lists read this one.
     */
    private suspend fun firstCoursePage() = api.getCoursesCount(
        id = null, educator = null, tags = null, type = null, cacheKey = null, filter = null,
        isLoggedIn = if (session.accessToken.isNullOrEmpty()) 0 else 1,
    )
}
