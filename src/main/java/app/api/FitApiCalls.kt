package app.api

import core.CoroutineUnit

import com.zenlelor.fit.data.DataResponse
import com.zenlelor.fit.data.authentication.LoginRequest
import com.zenlelor.fit.data.authentication.LoginResponse
import com.zenlelor.fit.data.authentication.PasswordResetRequest
import com.zenlelor.fit.data.authentication.RegisterRequest
import com.zenlelor.fit.data.courses.Category
import com.zenlelor.fit.data.courses.Chapter
import com.zenlelor.fit.data.courses.CourseDetail
import com.zenlelor.fit.data.courses.CourseList
import com.zenlelor.fit.data.courses.Educator
import com.zenlelor.fit.data.courses.EducatorDetail
import com.zenlelor.fit.data.courses.SearchCoursesResponse
import com.zenlelor.fit.data.courses.SearchEducatorsResponse
import com.zenlelor.fit.data.courses.SearchRequest
import com.zenlelor.fit.data.courses.SearchResponse
import com.zenlelor.fit.data.profile.RemoveFavoriteRequest

/*
 * Kotlin sees each FitApi method (a Java method whose last parameter is the Continuation, the JVM
 * form of a suspend function, which Retrofit runs asynchronously) as a suspend function, called with
 * its arguments in order. These are the calls the repositories make by argument name (which a Java
 * method doesn't take) or with arguments left out: each hands them to the method in order.
 * getCoursesCount and getSeriesCount are findCourses and findSeries under the callers' names.
 */

// ========== Authentication ==========
suspend fun FitApi.loginUser(body: LoginRequest): DataResponse<LoginResponse> =
    loginUser(body)

suspend fun FitApi.registerUser(body: RegisterRequest): DataResponse<LoginResponse> =
    registerUser(body)

suspend fun FitApi.requestPasswordReset(body: LoginRequest): DataResponse<List<CoroutineUnit>> =
    requestPasswordReset(body)

suspend fun FitApi.resetPassword(body: PasswordResetRequest): DataResponse<List<CoroutineUnit>> =
    resetPassword(body)

// ========== Courses ==========
/**
 * findCourses, read for the count of a filtered list. The count callers pass the sort key as
 * educator, the has_equipment flag as type, the duration as cacheKey and the level as filter.
 */
suspend fun FitApi.getCoursesCount(
    title: String? = null,
    teacher: String? = null,
    id: Int?,
    page: Int? = null,
    educator: String?,
    tags: String?,
    type: Int?,
    cacheKey: String?,
    filter: String?,
    isLoggedIn: Int,
): DataResponse<CourseList> =
    findCourses(title, teacher, id, page, educator, tags, type, cacheKey, filter, isLoggedIn)

suspend fun FitApi.filterCourses(
    title: String? = null,
    educator: String? = null,
    catId: Int?,
    page: Int?,
    sort: String?,
    tags: String?,
    hasEquipment: Int?,
    duration: String?,
    level: String?,
    isLogged: Int = 0,
): DataResponse<CourseList> =
    filterCourses(title, educator, catId, page, sort, tags, hasEquipment, duration, level, isLogged)

// ========== Categories ==========
/**
 * is_parent and is_home are ints, always sent: 0 when not given, which filters nothing.
 */
suspend fun FitApi.getCategories(
    isParent: Int = 0,
    isHome: Int = 0,
    cacheKey: String?,
    filterName: String?,
    categorized: Int,
): DataResponse<List<Category>> =
    getCategories(isParent, isHome, cacheKey, filterName, categorized)

// ========== Series ==========
suspend fun FitApi.getSeriesDetail(guid: Int): DataResponse<CourseDetail> =
    getSeriesDetail(guid)

/**
 * findSeries, with the same parameters as getCoursesCount.
 */
suspend fun FitApi.getSeriesCount(
    title: String? = null,
    teacher: String? = null,
    id: Int?,
    page: Int? = null,
    educator: String?,
    tags: String?,
    type: Int?,
    cacheKey: String?,
    filter: String?,
    isLoggedIn: Int,
): DataResponse<CourseList> =
    findSeries(title, teacher, id, page, educator, tags, type, cacheKey, filter, isLoggedIn)

suspend fun FitApi.filterSeries(
    title: String? = null,
    educator: String? = null,
    catId: Int?,
    page: Int?,
    sort: String?,
    tags: String?,
    hasEquipment: Int?,
    duration: String?,
    level: String?,
    isLogged: Int = 0,
): DataResponse<CourseList> =
    filterSeries(title, educator, catId, page, sort, tags, hasEquipment, duration, level, isLogged)

suspend fun FitApi.getCourseDetail(guid: Int, type: Int): DataResponse<CourseDetail> =
    getCourseDetail(guid, type)

// ========== Educators ==========
suspend fun FitApi.getEducators(educatorId: Int?, type: String?, isPublic: Int): DataResponse<List<Educator>> =
    getEducators(educatorId, type, isPublic)

suspend fun FitApi.getEducatorDetail(guid: Int, type: Int): DataResponse<EducatorDetail> =
    getEducatorDetail(guid, type)

suspend fun FitApi.searchEducatorsV2(request: SearchRequest): DataResponse<SearchEducatorsResponse> =
    searchEducatorsV2(request)

// ========== Chapters & Lessons ==========
suspend fun FitApi.getChapter(id: Int): DataResponse<Chapter> =
    getChapter(id)

// ========== Favorites ==========
suspend fun FitApi.removeFavorite(request: RemoveFavoriteRequest): DataResponse<List<CoroutineUnit>> =
    removeFavorite(request)

// ========== Search ==========
suspend fun FitApi.searchV2(request: SearchRequest): DataResponse<SearchResponse> =
    searchV2(request)

suspend fun FitApi.searchCoursesV2(request: SearchRequest): DataResponse<SearchCoursesResponse> =
    searchCoursesV2(request)
