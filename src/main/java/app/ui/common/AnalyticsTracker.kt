/*
 * Wraps one FirebaseAnalytics instance and turns UI actions into named analytics events, each
 * built as a Bundle of string and long parameters and logged at once. trackCourseDetailScreen also
 * sends an Adjust event; every other method logs to Firebase only. The tracker, analytics and
 * eventLogger properties and the trackScreen and logAddPlan methods reach the same instance and
 * code, so callers may use either name. No state is kept between calls, so the methods may run in
 * any order.
 */
package app.ui.common

import android.os.Bundle
import androidx.core.os.bundleOf
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds no state beyond firebaseAnalytics; Navigator.getAnalytics fetches an instance of this
 * class from the app's dependency graph.
 */
class AnalyticsTracker(val firebaseAnalytics: FirebaseAnalytics) {
    /** The Firebase instance under the names the click handlers read. */
    val tracker: FirebaseAnalytics get() = firebaseAnalytics
    val analytics: FirebaseAnalytics get() = firebaseAnalytics
    val eventLogger: FirebaseAnalytics get() = firebaseAnalytics

    fun trackEvent(event: String) {
        // An event logged with a null Bundle carries no parameters, only its name.
        firebaseAnalytics.logEvent(event, null as Bundle?)
    }

    fun trackBackButtonClick() {
        trackEvent("back_button_click")
    }

    fun trackCourseDetailScreen(courseName: String?) {
        // One Adjust event is tracked. It carries callback parameters and partner parameters,
        // both with the screen and course name.
        val event = AdjustEvent("ytl16p")
        event.addCallbackParameter("screen_name", "Course Detail Page")
        event.addCallbackParameter("course_name", courseName)
        event.addPartnerParameter("screen_name", "Course Detail Page")
        event.addPartnerParameter("course_name", courseName)
        Adjust.trackEvent(event)
        // The same visit is then logged to Firebase as a screen_view under the same screen name. A
        // null courseName is stored in the Bundle as a null value rather than being left out.
        firebaseAnalytics.logEvent(
            "screen_view",
            Bundle().apply {
                putString("screen_name", "Course Detail Page")
                putString("course_name", courseName)
            })
    }

    /**
     * A null planName still puts the plan_name key, holding null.
     */
    fun addVideoToPlan(name: String, planName: String?) {
        firebaseAnalytics.logEvent(
            "add_video_to_plan",
            Bundle().apply {
                putString("name", name)
                putString("plan_name", planName)
            })
    }

    fun trackCourseDetailProfessionalClick(categoryName: String, courseName: String, professionalName: String) {
        firebaseAnalytics.logEvent(
            "course_detail_click_professional",
            Bundle().apply {
                putString("category_name", categoryName)
                putString("course_name", courseName)
                putString("professional_name", professionalName)
            })
    }

    fun trackJoinLiveEvent(name: String, professionalName: String, description: String) {
        firebaseAnalytics.logEvent(
            "join_live_event",
            Bundle().apply {
                putString("name", name)
                putString("professional_name", professionalName)
                putString("description", description)
            })
    }

    fun trackProfileClickWatch(lessonName: String?) {
        // Only lessonName comes from the caller; the other four keys are always sent, but blank.
        firebaseAnalytics.logEvent(
            "profile_click_watch",
            Bundle().apply {
                putString("category_name", "")
                putString("course_name", "")
                putString("chapter_name", "")
                putString("lesson_name", lessonName)
                putString("professional_name", "")
            })
    }

    fun trackScreenView(screenName: String) {
        // bundleOf builds the same one-key Bundle that the other methods build with apply.
        firebaseAnalytics.logEvent(
            "screen_view",
            bundleOf("screen_name" to screenName))
    }

    /**
     * position is widened to a long parameter, so index 3 is logged as 3L. The four homepage click
     * methods differ only in their event name and share the same three keys.
     */
    fun trackHomepagePracticeClick(position: Int, name: String, categoryName: String) {
        firebaseAnalytics.logEvent(
            "homepage_practice_click",
            Bundle().apply {
                putString("name", name)
                putString("category_name", categoryName)
                putLong("position", position.toLong())
            })
    }

    fun trackHomepageCategoryClick(position: Int, name: String, categoryName: String) {
        firebaseAnalytics.logEvent(
            "homepage_category_click",
            Bundle().apply {
                putString("name", name)
                putString("category_name", categoryName)
                putLong("position", position.toLong())
            })
    }

    fun trackHomepageMostWatchedClick(position: Int, name: String, categoryName: String) {
        firebaseAnalytics.logEvent(
            "homepage_most_watched_click",
            Bundle().apply {
                putString("name", name)
                putString("category_name", categoryName)
                putLong("position", position.toLong())
            })
    }

    fun trackHomepageSeriesClick(position: Int, name: String, categoryName: String) {
        firebaseAnalytics.logEvent(
            "homepage_series_click",
            Bundle().apply {
                putString("name", name)
                putString("category_name", categoryName)
                putLong("position", position.toLong())
            })
    }

    /** Other names of trackScreenView and addVideoToPlan that the screens call. */
    fun trackScreen(screenName: String) = trackScreenView(screenName)

    /**
     * Forwards its arguments unchanged, so a null planName behaves exactly as it does in
     * addVideoToPlan.
     */
    fun logAddPlan(name: String, planName: String?) = addVideoToPlan(name, planName)
}
