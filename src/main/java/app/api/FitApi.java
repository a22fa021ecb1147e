/*
 * Declares the HTTP endpoints of a fitness-content backend as a Retrofit service, covering login,
 * profile, courses and series, educators, lessons, favorites, plans, tags, banners, onboarding,
 * search, recommendations, pages, live courses and a force-update check. Each method has the Java
 * shape of a Kotlin suspend function: a Continuation as its last parameter and an Object return,
 * which is either the result or the coroutine suspension marker. Retrofit sees the Continuation
 * and runs the call as a coroutine, so these methods must be called from coroutine code. Every
 * payload arrives inside a DataResponse envelope, and every path is relative to the Retrofit base
 * URL.
 */
package app.api;

import core.CoroutineUnit;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.zenlelor.fit.data.DataResponse;
import com.zenlelor.fit.data.askcoach.GeneratePlanBody;
import com.zenlelor.fit.data.askcoach.GeneratePlanResponse;
import com.zenlelor.fit.data.askcoach.SavePlanBody;
import com.zenlelor.fit.data.askcoach.SavePlanResponse;
import com.zenlelor.fit.data.authentication.LoginRequest;
import com.zenlelor.fit.data.authentication.LoginResponse;
import com.zenlelor.fit.data.authentication.PasswordResetRequest;
import com.zenlelor.fit.data.authentication.RegisterRequest;
import com.zenlelor.fit.data.authentication.StartResponse;
import com.zenlelor.fit.data.courses.Category;
import com.zenlelor.fit.data.courses.CategoryResponse;
import com.zenlelor.fit.data.courses.Chapter;
import com.zenlelor.fit.data.courses.Course;
import com.zenlelor.fit.data.courses.CourseDetail;
import com.zenlelor.fit.data.courses.CourseList;
import com.zenlelor.fit.data.courses.Educator;
import com.zenlelor.fit.data.courses.EducatorDetail;
import com.zenlelor.fit.data.courses.Lesson;
import com.zenlelor.fit.data.courses.Level;
import com.zenlelor.fit.data.courses.Live;
import com.zenlelor.fit.data.courses.PageDetail;
import com.zenlelor.fit.data.courses.Progress;
import com.zenlelor.fit.data.courses.SearchCoursesResponse;
import com.zenlelor.fit.data.courses.SearchEducatorsResponse;
import com.zenlelor.fit.data.courses.SearchRequest;
import com.zenlelor.fit.data.courses.SearchResponse;
import com.zenlelor.fit.data.courses.Tag;
import com.zenlelor.fit.data.courses.TagContent;
import com.zenlelor.fit.data.home.Banner;
import com.zenlelor.fit.data.home.Ecommerce;
import com.zenlelor.fit.data.home.ForceUpdateRequest;
import com.zenlelor.fit.data.onboarding.Onboarding;
import com.zenlelor.fit.data.onboarding.PostOnboardingBody;
import com.zenlelor.fit.data.onboarding.PostOnboardingResponse;
import com.zenlelor.fit.data.profile.AddCourseRequest;
import com.zenlelor.fit.data.profile.CreatePlanRequest;
import com.zenlelor.fit.data.profile.Plan;
import com.zenlelor.fit.data.profile.Profile;
import com.zenlelor.fit.data.profile.ProfileResponse;
import com.zenlelor.fit.data.profile.RemoveFavoriteRequest;
import com.zenlelor.fit.data.profile.RemoveLessonRequest;
import com.zenlelor.fit.data.profile.RemovePlanRequest;

import java.util.List;

/**
 * Retrofit generates the implementation from these annotations at runtime. Adding a method means
 * giving it an HTTP annotation and a Continuation as its final parameter, or Retrofit rejects the
 * interface when the method is first called.
 */
public interface FitApi {

    // ========== Authentication ==========
    @POST("auth/login")
    Object loginUser(@Body LoginRequest loginRequest, Continuation<? super DataResponse<LoginResponse>> continuation);

    /**
     * Registration returns the same LoginResponse payload as login, so a caller can treat a
     * successful sign-up the same way as a sign-in.
     */
    @POST("auth/register")
    Object registerUser(@Body RegisterRequest registerRequest, Continuation<? super DataResponse<LoginResponse>> continuation);

    /**
     * Reuses LoginRequest as the body. The data is typed as a list of CoroutineUnit, so callers
     * only read the envelope and not any payload fields.
     */
    @POST("auth/forgot-password")
    Object requestPasswordReset(@Body LoginRequest loginRequest, Continuation<? super DataResponse<List<CoroutineUnit>>> continuation);

    /**
     * Same payload typing as the reset request above: success or failure comes from the
     * DataResponse envelope alone.
     */
    @POST("auth/password-reset")
    Object resetPassword(@Body PasswordResetRequest request, Continuation<? super DataResponse<List<CoroutineUnit>>> continuation);

    // ========== User Profile ==========
    @GET("profile")
    Object getProfile(Continuation<? super DataResponse<ProfileResponse>> continuation);

    /**
     * The whole Profile object is posted, and the updated Profile is read back from the envelope.
     */
    @POST("profile")
    Object updateProfile(@Body Profile profile, Continuation<? super DataResponse<Profile>> continuation);

    // ========== Courses ==========
    @GET("courses")
    Object findCourses(
            @Query("title") String title,
            @Query("teacher") String educator,
            @Query("category") Integer category,
            @Query("page") Integer page,
            @Query("sort") String sort,
            @Query("tags") String tags,
            @Query("has_equipment") Integer hasEquipment,
            @Query("duration") String duration,
            @Query("level") String level,
            @Query("is_auth") int isAuth,
            Continuation<? super DataResponse<CourseList>> continuation
    );

    /**
     * Builds exactly the same request as findCourses, with the same path and the same query names.
     * A change to one method's parameters is not carried over to the other. Boxed Integer
     * parameters left null are omitted from the URL, while isAuth is a primitive and is always
     * sent.
     */
    @GET("courses")
    Object filterCourses(
            @Query("title") String title,
            @Query("teacher") String educator,
            @Query("category") Integer category,
            @Query("page") Integer page,
            @Query("sort") String sort,
            @Query("tags") String tags,
            @Query("has_equipment") Integer hasEquipment,
            @Query("duration") String duration,
            @Query("level") String level,
            @Query("is_auth") int isAuth,
            Continuation<? super DataResponse<CourseList>> continuation
    );

    /**
     * The limit is fixed in the path string, so every call sends limit=20. The data is typed as a
     * list of Lesson, not Course.
     */
    @GET("courses-random?limit=20")
    Object getRandomCourses(Continuation<? super DataResponse<List<Lesson>>> continuation);

    /**
     * Takes no parameters. The response is a list of CategoryResponse, which is a different type
     * from the Category list that the categories endpoints return.
     */
    @GET("courses-categories-list")
    Object getCourseCategories(Continuation<? super DataResponse<List<CategoryResponse>>> continuation);

    /**
     * The fixed query sends only limit=20, so no paging or filter parameters can be passed here.
     * Use findCourses for those.
     */
    @GET("courses?limit=20")
    Object getCoursesLimit20(Continuation<? super DataResponse<CourseList>> continuation);

    // ========== Categories ==========
    @GET("categories")
    Object getCategories(
            @Query("is_parent") int isParent,
            @Query("is_home") int isHome,
            @Query("category") String category,
            @Query("sub_category") String subCategory,
            @Query("is_auth") int isAuth,
            Continuation<? super DataResponse<List<Category>>> continuation
    );

    /**
     * The three exclusion arguments share one query name, so Retrofit appends that name three
     * times. For example, 5, 6 and 7 give not_in_category[]=5, then not_in_category[]=6, then
     * not_in_category[]=7. All three are primitive ints and are always sent, so excluding fewer
     * categories needs some value in every slot.
     */
    @GET("categories")
    Object getCategoriesByExclusions(
            @Query("is_parent") int isParent,
            @Query("is_home") int isHome,
            @Query("category") String category,
            @Query("sub_category") String subCategory,
            @Query("is_auth") int isAuth,
            @Query("not_in_category[]") int excludeCategory1,
            @Query("not_in_category[]") int excludeCategory2,
            @Query("not_in_category[]") int excludeCategory3,
            Continuation<? super DataResponse<List<Category>>> continuation
    );

    /**
     * The category number is fixed in the path string. Category 2 here, like 3 and 4 in the next
     * two methods, is not a parameter the caller can change.
     */
    @GET("courses?limit=20&category=2")
    Object getCoursesCategory2(Continuation<? super DataResponse<CourseList>> continuation);

    /**
     * Same as the category 2 call, but with category=3 fixed in the path.
     */
    @GET("courses?limit=20&category=3")
    Object getCoursesCategory3(Continuation<? super DataResponse<CourseList>> continuation);

    /**
     * Same as the category 2 call, but with category=4 fixed in the path.
     */
    @GET("courses?limit=20&category=4")
    Object getCoursesCategory4(Continuation<? super DataResponse<CourseList>> continuation);

    // ========== Series ==========
    @GET("series?limit=20")
    Object getSeriesLimit20(Continuation<? super DataResponse<CourseList>> continuation);

    /**
     * A series detail is read into the same CourseDetail type that getCourseDetail uses, but
     * unlike that call it sends no is_auth parameter.
     */
    @GET("series/{id}")
    Object getSeriesDetail(
            @Path("id") int id,
            Continuation<? super DataResponse<CourseDetail>> continuation
    );

    /**
     * Mirrors findCourses against the series path and uses the same null-omission rule for the
     * boxed parameters.
     */
    @GET("series")
    Object findSeries(
            @Query("title") String title,
            @Query("teacher") String educator,
            @Query("category") Integer category,
            @Query("page") Integer page,
            @Query("sort") String sort,
            @Query("tags") String tags,
            @Query("has_equipment") Integer hasEquipment,
            @Query("duration") String duration,
            @Query("level") String level,
            @Query("is_auth") int isAuth,
            Continuation<? super DataResponse<CourseList>> continuation
    );

    /**
     * Builds exactly the same request as findSeries, so the two must be kept in step by hand.
     */
    @GET("series")
    Object filterSeries(
            @Query("title") String title,
            @Query("teacher") String educator,
            @Query("category") Integer category,
            @Query("page") Integer page,
            @Query("sort") String sort,
            @Query("tags") String tags,
            @Query("has_equipment") Integer hasEquipment,
            @Query("duration") String duration,
            @Query("level") String level,
            @Query("is_auth") int isAuth,
            Continuation<? super DataResponse<CourseList>> continuation
    );

    /**
     * Returns a list of Course, not the paged CourseList that the courses endpoints return.
     */
    @GET("special-list/most-view")
    Object getMostViewedSpecials(Continuation<? super DataResponse<List<Course>>> continuation);

    /**
     * The id goes into the path segment and is_auth goes into the query. For example, id 42 with
     * isAuth 1 requests courses/42?is_auth=1.
     */
    @GET("courses/{id}")
    Object getCourseDetail(
            @Path("id") int id,
            @Query("is_auth") int isAuth,
            Continuation<? super DataResponse<CourseDetail>> continuation
    );

    // ========== Educators ==========
    @GET("educators")
    Object getEducators(
            @Query("category") Integer category,
            @Query("sort") String sort,
            @Query("is_auth") int isAuth,
            Continuation<? super DataResponse<List<Educator>>> continuation
    );

    /**
     * user_limit is fixed at 20 in the path, while getEducators lets the caller choose category
     * and sort instead.
     */
    @GET("educators?user_limit=20")
    Object getEducatorList(Continuation<? super DataResponse<List<Educator>>> continuation);

    /**
     * Follows the same id-in-path, is_auth-in-query pattern as getCourseDetail.
     */
    @GET("educators/{id}")
    Object getEducatorDetail(
            @Path("id") int id,
            @Query("is_auth") int isAuth,
            Continuation<? super DataResponse<EducatorDetail>> continuation
    );

    /**
     * Takes the same SearchRequest body as the other v2 search calls but returns an educator-only
     * result type.
     */
    @POST("v2/search/educators")
    Object searchEducatorsV2(@Body SearchRequest request, Continuation<? super DataResponse<SearchEducatorsResponse>> continuation);

    // ========== Chapters & Lessons ==========
    @GET("chapter/{id}")
    Object getChapter(@Path("id") int id, Continuation<? super DataResponse<Chapter>> continuation);

    /**
     * Fetches a single lesson by its numeric id in the path.
     */
    @GET("lesson/{id}")
    Object getLesson(@Path("id") int id, Continuation<? super DataResponse<Lesson>> continuation);

    /**
     * Posts with no body, and the id alone selects the lesson. The StartResponse payload is read
     * from the envelope.
     */
    @POST("lesson/{id}/start")
    Object startLesson(@Path("id") int id, Continuation<? super DataResponse<StartResponse>> continuation);

    /**
     * Posts with no body and returns only the envelope, like the other CoroutineUnit-typed calls.
     */
    @POST("lesson/{id}/complete")
    Object completeLesson(@Path("id") int id, Continuation<? super DataResponse<List<CoroutineUnit>>> continuation);

    /**
     * The path segment is filled from a String, not a numeric id. Retrofit URL-encodes it before
     * putting it in the path.
     */
    @POST("lesson/{token}/progress")
    Object saveLessonProgress(
            @Path("token") String token,
            @Body Progress progress,
            Continuation<? super DataResponse<List<CoroutineUnit>>> continuation
    );

    // ========== Favorites ==========
    @POST("favorite")
    Object addFavorite(@Query("course_id") int courseId, Continuation<? super DataResponse<List<CoroutineUnit>>> continuation);

    /**
     * Returns a list of Course. Courses are added with addFavorite and removed with
     * removeFavorite.
     */
    @GET("favorite")
    Object getFavorites(Continuation<? super DataResponse<List<Course>>> continuation);

    /**
     * Retrofit's plain DELETE annotation cannot carry a body, so the generic HTTP annotation with
     * hasBody set to true is what allows the request object to be sent.
     */
    @HTTP(method = "DELETE", path = "favorite", hasBody = true)
    Object removeFavorite(@Body RemoveFavoriteRequest request, Continuation<? super DataResponse<List<CoroutineUnit>>> continuation);

    // ========== Plans ==========
    @GET("plan")
    Object getPlans(Continuation<? super DataResponse<List<Plan>>> continuation);

    /**
     * Fetches one plan by its numeric id in the path.
     */
    @GET("plan/{id}")
    Object getPlan(@Path("id") int id, Continuation<? super DataResponse<Plan>> continuation);

    /**
     * Creating a plan returns the full list of plans rather than only the new one.
     */
    @POST("plan")
    Object createPlan(@Body CreatePlanRequest request, Continuation<? super DataResponse<List<Plan>>> continuation);

    /**
     * The plan id goes in the path and the course goes in the body. The response is the single
     * updated Plan.
     */
    @POST("plan/{id}")
    Object addCourseToPlan(@Path("id") int planId, @Body AddCourseRequest request, Continuation<? super DataResponse<Plan>> continuation);

    /**
     * Uses the generic HTTP annotation for the same body-on-DELETE reason as removeFavorite. The
     * plan id fills the path and the lesson to drop goes in the body.
     */
    @HTTP(method = "DELETE", path = "plan/{id}/lesson", hasBody = true)
    Object removeLessonFromPlan(@Path("id") int planId, @Body RemoveLessonRequest request, Continuation<? super DataResponse<Plan>> continuation);

    /**
     * Sends a DELETE with a body, and like createPlan it returns the remaining list of plans.
     */
    @HTTP(method = "DELETE", path = "plan", hasBody = true)
    Object removePlan(@Body RemovePlanRequest request, Continuation<? super DataResponse<List<Plan>>> continuation);

    // ========== Tags ==========
    @GET("tags")
    Object getTags(Continuation<? super DataResponse<List<Tag>>> continuation);

    /**
     * Returns TagContent grouped by type, separate from the flat Tag list that getTags returns.
     */
    @GET("tags/types")
    Object getTagTypes(Continuation<? super DataResponse<List<TagContent>>> continuation);

    // ========== Home & Banners ==========
    @GET("mobil-banner")
    Object getMobileBanner(Continuation<? super DataResponse<Banner>> continuation);

    /**
     * This and the next three banner calls all take no arguments and all read a list of Ecommerce.
     * They differ only in path.
     */
    @GET("expert-banner")
    Object getExpertBanners(Continuation<? super DataResponse<List<Ecommerce>>> continuation);

    /**
     * Same request shape as getExpertBanners, but on the offer path.
     */
    @GET("offer-banner")
    Object getOfferBanners(Continuation<? super DataResponse<List<Ecommerce>>> continuation);

    /**
     * Same request shape as getExpertBanners, but on the weekly product path.
     */
    @GET("week-product-banner")
    Object getWeekProductBanners(Continuation<? super DataResponse<List<Ecommerce>>> continuation);

    /**
     * Same request shape as getExpertBanners, but under the ecommerce path.
     */
    @GET("ecommerce/banner-image")
    Object getEcommerceBannerImages(Continuation<? super DataResponse<List<Ecommerce>>> continuation);

    // ========== Onboarding ==========
    @GET("onboarding")
    Object getOnboarding(Continuation<? super DataResponse<List<Onboarding>>> continuation);

    /**
     * The PostOnboardingBody is posted, and the result is read as PostOnboardingResponse.
     */
    @POST("onboarding")
    Object postOnboarding(@Body PostOnboardingBody body, Continuation<? super DataResponse<PostOnboardingResponse>> continuation);

    /**
     * goal_id is a primitive, so it is always present in the query.
     */
    @GET("check-level")
    Object checkLevel(@Query("goal_id") int goalId, Continuation<? super DataResponse<List<Level>>> continuation);

    // ========== Search ==========
    @POST("v2/search")
    Object searchV2(@Body SearchRequest request, Continuation<? super DataResponse<SearchResponse>> continuation);

    /**
     * Same body as searchV2, but the response holds courses only.
     */
    @POST("v2/search/courses")
    Object searchCoursesV2(@Body SearchRequest request, Continuation<? super DataResponse<SearchCoursesResponse>> continuation);

    /**
     * Returns plain strings, with no wrapper objects.
     */
    @GET("search/best")
    Object getBestSearchTerms(Continuation<? super DataResponse<List<String>>> continuation);

    // ========== Recommendations ==========
    @POST("recomm/generate-plan")
    Object generatePlanRecommendation(@Body GeneratePlanBody body, Continuation<? super DataResponse<GeneratePlanResponse>> continuation);

    /**
     * Posts a SavePlanBody and reads the result as a SavePlanResponse.
     */
    @POST("recomm/save-plan")
    Object savePlanRecommendation(@Body SavePlanBody body, Continuation<? super DataResponse<SavePlanResponse>> continuation);

    // ========== Pages ==========
    @GET("page/{path}")
    Object getPageByPath(@Path("path") String path, Continuation<? super DataResponse<PageDetail>> continuation);

    // ========== Live Courses ==========
    @GET("live-course-list")
    Object getLiveCourseList(Continuation<? super DataResponse<List<Live>>> continuation);

    /**
     * Returns a single Live for the user, where getLiveCourseList returns a list.
     */
    @GET("live-course-user")
    Object getLiveCourseUser(Continuation<? super DataResponse<Live>> continuation);

    // ========== Force Update ==========
    @POST("force-update")
    Object checkForceUpdate(@Body ForceUpdateRequest request, Continuation<? super DataResponse<Boolean>> continuation);
}
