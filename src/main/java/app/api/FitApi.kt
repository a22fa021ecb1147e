package app.api

import kotlin.Unit as CoroutineUnit

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.zenlelor.fit.data.DataResponse
import com.zenlelor.fit.data.askcoach.GeneratePlanBody
import com.zenlelor.fit.data.askcoach.GeneratePlanResponse
import com.zenlelor.fit.data.askcoach.SavePlanBody
import com.zenlelor.fit.data.askcoach.SavePlanResponse
import com.zenlelor.fit.data.authentication.LoginRequest
import com.zenlelor.fit.data.authentication.LoginResponse
import com.zenlelor.fit.data.authentication.PasswordResetRequest
import com.zenlelor.fit.data.authentication.RegisterRequest
import com.zenlelor.fit.data.authentication.StartResponse
import com.zenlelor.fit.data.courses.Category
import com.zenlelor.fit.data.courses.CategoryResponse
import com.zenlelor.fit.data.courses.Chapter
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.courses.CourseDetail
import com.zenlelor.fit.data.courses.CourseList
import com.zenlelor.fit.data.courses.Educator
import com.zenlelor.fit.data.courses.EducatorDetail
import com.zenlelor.fit.data.courses.Lesson
import com.zenlelor.fit.data.courses.Level
import com.zenlelor.fit.data.courses.Live
import com.zenlelor.fit.data.courses.PageDetail
import com.zenlelor.fit.data.courses.Progress
import com.zenlelor.fit.data.courses.SearchCoursesResponse
import com.zenlelor.fit.data.courses.SearchEducatorsResponse
import com.zenlelor.fit.data.courses.SearchRequest
import com.zenlelor.fit.data.courses.SearchResponse
import com.zenlelor.fit.data.courses.Tag
import com.zenlelor.fit.data.courses.TagContent
import com.zenlelor.fit.data.home.Banner
import com.zenlelor.fit.data.home.Ecommerce
import com.zenlelor.fit.data.home.ForceUpdateRequest
import com.zenlelor.fit.data.onboarding.Onboarding
import com.zenlelor.fit.data.onboarding.PostOnboardingBody
import com.zenlelor.fit.data.onboarding.PostOnboardingResponse
import com.zenlelor.fit.data.profile.AddCourseRequest
import com.zenlelor.fit.data.profile.CreatePlanRequest
import com.zenlelor.fit.data.profile.Plan
import com.zenlelor.fit.data.profile.Profile
import com.zenlelor.fit.data.profile.ProfileResponse
import com.zenlelor.fit.data.profile.RemoveFavoriteRequest
import com.zenlelor.fit.data.profile.RemoveLessonRequest
import com.zenlelor.fit.data.profile.RemovePlanRequest

/**
 * Every method is a suspend function, which Retrofit runs asynchronously. All paths are relative,
 * with no leading slash, so they resolve under the path of the configured base URL. Retrofit omits
 * a query parameter whose value is null, but always sends non-null ones such as is_auth.
 * Parameter names are the ones the callers pass by name.
 */
interface FitApi {

    // ========== Authentication ==========
    @POST("auth/login")
    suspend fun loginUser(@Body body: LoginRequest): DataResponse<LoginResponse>

    @POST("auth/register")
    suspend fun registerUser(@Body body: RegisterRequest): DataResponse<LoginResponse>

    /**
     * Reuses LoginRequest as the body, so the reset request is built from the same fields as a
     * login.
     */
    @POST("auth/forgot-password")
    suspend fun requestPasswordReset(@Body body: LoginRequest): DataResponse<List<CoroutineUnit>>

    @POST("auth/password-reset")
    suspend fun resetPassword(@Body body: PasswordResetRequest): DataResponse<List<CoroutineUnit>>

    // ========== User Profile ==========
    @GET("profile")
    suspend fun getProfile(): DataResponse<ProfileResponse>

    /**
     * Same path as getProfile. Only the HTTP method decides between reading and updating.
     */
    @POST("profile")
    suspend fun updateProfile(@Body profile: Profile): DataResponse<Profile>

    // ========== Courses ==========
    /**
     * The course list with its paginate block, read for the count of a filtered list. The count
     * callers pass the sort key as educator, the has_equipment flag as type, the duration as
     * cacheKey and the level as filter.
     */
    @GET("courses")
    suspend fun getCoursesCount(
        @Query("title") title: String? = null,
        @Query("teacher") teacher: String? = null,
        @Query("category") id: Int?,
        @Query("page") page: Int? = null,
        @Query("sort") educator: String?,
        @Query("tags") tags: String?,
        @Query("has_equipment") type: Int?,
        @Query("duration") cacheKey: String?,
        @Query("level") filter: String?,
        @Query("is_auth") isLoggedIn: Int,
    ): DataResponse<CourseList>

    /**
     * Sends the same request as getCoursesCount, to the same endpoint with the same parameters.
     * Only the method name differs.
     */
    @GET("courses")
    suspend fun filterCourses(
        @Query("title") title: String? = null,
        @Query("teacher") educator: String? = null,
        @Query("category") catId: Int?,
        @Query("page") page: Int?,
        @Query("sort") sort: String?,
        @Query("tags") tags: String?,
        @Query("has_equipment") hasEquipment: Int?,
        @Query("duration") duration: String?,
        @Query("level") level: String?,
        @Query("is_auth") isLogged: Int = 0,
    ): DataResponse<CourseList>

    /**
     * The limit is fixed in the relative URL. Any query parameter added later is appended after
     * it.
     */
    @GET("courses-random?limit=20")
    suspend fun getRandomCourses(): DataResponse<List<Lesson>>

    @GET("courses-categories-list")
    suspend fun getCourseCategories(): DataResponse<List<CategoryResponse>>

    /**
     * Same endpoint as getCoursesCount, but with a fixed page size of 20 and no filters.
     */
    @GET("courses?limit=20")
    suspend fun getCoursesLimit20(): DataResponse<CourseList>

    // ========== Categories ==========
    /**
     * is_parent and is_home are left out when not given.
     */
    @GET("categories")
    suspend fun getCategories(
        @Query("is_parent") isParent: Int? = null,
        @Query("is_home") isHome: Int? = null,
        @Query("category") cacheKey: String?,
        @Query("sub_category") filterName: String?,
        @Query("is_auth") categorized: Int,
    ): DataResponse<List<Category>>

    /**
     * Retrofit adds one query pair per annotated parameter, so all three values go out under the
     * same name. None can be left out: every call sends exactly three exclusions. For example, 5,
     * 6 and 7 produce three not_in_category[] pairs carrying 5, 6 and 7.
     */
    @GET("categories")
    suspend fun getCategoriesByExclusions(
        @Query("is_parent") isParent: Int,
        @Query("is_home") isHome: Int,
        @Query("category") category: String?,
        @Query("sub_category") subCategory: String?,
        @Query("is_auth") isAuth: Int,
        @Query("not_in_category[]") excludeCategory1: Int,
        @Query("not_in_category[]") excludeCategory2: Int,
        @Query("not_in_category[]") excludeCategory3: Int,
    ): DataResponse<List<Category>>

    /**
     * Category and limit are fixed in the URL. Fetching another category needs its own method or
     * getCoursesCount.
     */
    @GET("courses?limit=20&category=2")
    suspend fun getCoursesCategory2(): DataResponse<CourseList>

    @GET("courses?limit=20&category=3")
    suspend fun getCoursesCategory3(): DataResponse<CourseList>

    @GET("courses?limit=20&category=4")
    suspend fun getCoursesCategory4(): DataResponse<CourseList>

    // ========== Series ==========
    @GET("series?limit=20")
    suspend fun getSeriesLimit20(): DataResponse<CourseList>

    /**
     * A series detail is read into the same CourseDetail type as a course detail.
     */
    @GET("series/{id}")
    suspend fun getSeriesDetail(
        @Path("id") guid: Int,
    ): DataResponse<CourseDetail>

    /**
     * The series list with its paginate block, with the same parameters as getCoursesCount.
     */
    @GET("series")
    suspend fun getSeriesCount(
        @Query("title") title: String? = null,
        @Query("teacher") teacher: String? = null,
        @Query("category") id: Int?,
        @Query("page") page: Int? = null,
        @Query("sort") educator: String?,
        @Query("tags") tags: String?,
        @Query("has_equipment") type: Int?,
        @Query("duration") cacheKey: String?,
        @Query("level") filter: String?,
        @Query("is_auth") isLoggedIn: Int,
    ): DataResponse<CourseList>

    /**
     * Sends the same request as getSeriesCount, to the same endpoint with the same parameters.
     */
    @GET("series")
    suspend fun filterSeries(
        @Query("title") title: String? = null,
        @Query("teacher") educator: String? = null,
        @Query("category") catId: Int?,
        @Query("page") page: Int?,
        @Query("sort") sort: String?,
        @Query("tags") tags: String?,
        @Query("has_equipment") hasEquipment: Int?,
        @Query("duration") duration: String?,
        @Query("level") level: String?,
        @Query("is_auth") isLogged: Int = 0,
    ): DataResponse<CourseList>

    @GET("special-list/most-view")
    suspend fun getMostViewedSpecials(): DataResponse<List<Course>>

    @GET("courses/{id}")
    suspend fun getCourseDetail(
        @Path("id") guid: Int,
        @Query("is_auth") type: Int,
    ): DataResponse<CourseDetail>

    // ========== Educators ==========
    @GET("educators")
    suspend fun getEducators(
        @Query("category") educatorId: Int?,
        @Query("sort") type: String?,
        @Query("is_auth") isPublic: Int,
    ): DataResponse<List<Educator>>

    /**
     * The page size is fixed in the URL under the user_limit name, unlike the limit used by the
     * course endpoints.
     */
    @GET("educators?user_limit=20")
    suspend fun getEducatorList(): DataResponse<List<Educator>>

    @GET("educators/{id}")
    suspend fun getEducatorDetail(
        @Path("id") guid: Int,
        @Query("is_auth") type: Int,
    ): DataResponse<EducatorDetail>

    /**
     * Takes the same SearchRequest as searchV2 and searchCoursesV2. Only the endpoint and the
     * response type differ.
     */
    @POST("v2/search/educators")
    suspend fun searchEducatorsV2(@Body request: SearchRequest): DataResponse<SearchEducatorsResponse>

    // ========== Chapters & Lessons ==========
    @GET("chapter/{id}")
    suspend fun getChapter(@Path("id") id: Int): DataResponse<Chapter>

    @GET("lesson/{id}")
    suspend fun getLesson(@Path("id") id: Int): DataResponse<Lesson>

    @POST("lesson/{id}/start")
    suspend fun startLesson(@Path("id") id: Int): DataResponse<StartResponse>

    /**
     * No body is sent. The lesson is named only by the id in the path.
     */
    @POST("lesson/{id}/complete")
    suspend fun completeLesson(@Path("id") id: Int): DataResponse<List<CoroutineUnit>>

    @POST("lesson/{token}/progress")
    suspend fun saveLessonProgress(
        @Path("token") token: String?,
        @Body progress: Progress,
    ): DataResponse<List<CoroutineUnit>>

    // ========== Favorites ==========
    @POST("favorite")
    suspend fun addFavorite(@Query("course_id") courseId: Int): DataResponse<List<CoroutineUnit>>

    @GET("favorite")
    suspend fun getFavorites(): DataResponse<List<Course>>

    @HTTP(method = "DELETE", path = "favorite", hasBody = true)
    suspend fun removeFavorite(@Body request: RemoveFavoriteRequest): DataResponse<List<CoroutineUnit>>

    // ========== Plans ==========
    @GET("plan")
    suspend fun getPlans(): DataResponse<List<Plan>>

    @GET("plan/{id}")
    suspend fun getPlan(@Path("id") id: Int): DataResponse<Plan>

    /**
     * The response is the whole list of plans, not only the one just created.
     */
    @POST("plan")
    suspend fun createPlan(@Body request: CreatePlanRequest): DataResponse<List<Plan>>

    /**
     * Same path as getPlan. POST adds a course to the plan, and the updated plan is returned.
     */
    @POST("plan/{id}")
    suspend fun addCourseToPlan(@Path("id") planId: Int, @Body request: AddCourseRequest): DataResponse<Plan>

    @HTTP(method = "DELETE", path = "plan/{id}/lesson", hasBody = true)
    suspend fun removeLessonFromPlan(@Path("id") planId: Int, @Body request: RemoveLessonRequest): DataResponse<Plan>

    /**
     * A DELETE with a body, as in removeFavorite. The plan to remove is named in the body, not in
     * the path.
     */
    @HTTP(method = "DELETE", path = "plan", hasBody = true)
    suspend fun removePlan(@Body request: RemovePlanRequest): DataResponse<List<Plan>>

    // ========== Tags ==========
    @GET("tags")
    suspend fun getTags(): DataResponse<List<Tag>>

    @GET("tags/types")
    suspend fun getTagTypes(): DataResponse<List<TagContent>>

    // ========== Home & Banners ==========
    @GET("mobil-banner")
    suspend fun getMobileBanner(): DataResponse<Banner>

    @GET("expert-banner")
    suspend fun getExpertBanners(): DataResponse<List<Ecommerce>>

    @GET("offer-banner")
    suspend fun getOfferBanners(): DataResponse<List<Ecommerce>>

    @GET("week-product-banner")
    suspend fun getWeekProductBanners(): DataResponse<List<Ecommerce>>

    @GET("ecommerce/banner-image")
    suspend fun getEcommerceBannerImages(): DataResponse<List<Ecommerce>>

    // ========== Onboarding ==========
    @GET("onboarding")
    suspend fun getOnboarding(): DataResponse<List<Onboarding>>

    @POST("onboarding")
    suspend fun postOnboarding(@Body body: PostOnboardingBody?): DataResponse<PostOnboardingResponse>

    /**
     * goal_id is not nullable, so it is always sent.
     */
    @GET("check-level")
    suspend fun checkLevel(@Query("goal_id") goalId: Int): DataResponse<List<Level>>

    // ========== Search ==========
    @POST("v2/search")
    suspend fun searchV2(@Body request: SearchRequest): DataResponse<SearchResponse>

    @POST("v2/search/courses")
    suspend fun searchCoursesV2(@Body request: SearchRequest): DataResponse<SearchCoursesResponse>

    @GET("search/best")
    suspend fun getBestSearchTerms(): DataResponse<List<String>>

    // ========== Recommendations ==========
    @POST("recomm/generate-plan")
    suspend fun generatePlanRecommendation(@Body body: GeneratePlanBody): DataResponse<GeneratePlanResponse>

    @POST("recomm/save-plan")
    suspend fun savePlanRecommendation(@Body body: SavePlanBody): DataResponse<SavePlanResponse>

    // ========== Pages ==========
    @GET("page/{path}")
    suspend fun getPageByPath(@Path("path") path: String?): DataResponse<PageDetail>

    // ========== Live Courses ==========
    @GET("live-course-list")
    suspend fun getLiveCourseList(): DataResponse<List<Live>>

    @GET("live-course-user")
    suspend fun getLiveCourseUser(): DataResponse<Live>

    // ========== Force Update ==========
    @POST("force-update")
    suspend fun checkForceUpdate(@Body request: ForceUpdateRequest): DataResponse<Boolean>
}
