package app.ui.common

import android.content.Context
import android.content.Intent
import app.di.CoreComponent
import com.zenlelor.fit.data.courses.Author
import com.zenlelor.fit.ui.category.SerieDetailActivity
import com.zenlelor.fit.ui.chapter.ChapterActivity
import com.zenlelor.fit.ui.coursedetail.CourseDetailActivity
import com.zenlelor.fit.ui.home.MainActivity
import com.zenlelor.fit.ui.liveevent.LiveBroadcastActivity
import com.zenlelor.fit.ui.liveevent.LiveEventActivity
import com.zenlelor.fit.ui.onboarding.OnboardingActivity
import com.zenlelor.fit.ui.page.PageActivity
import com.zenlelor.fit.ui.player.VideoLessonActivity
import com.zenlelor.fit.ui.pro.ProDetailActivity
import com.zenlelor.fit.ui.search.SearchActivity

/**
 * Static helpers that start screens and keep one shared loading dialog.
 */
class Navigator(private val kind: Int) {
    companion object {
        val instance = Navigator(0)
        /**
         * Holds at most one loading dialog, and is null when none is held.
         */
        var loadingDialog: LoadingDialogFragment? = null

        fun getAnalytics(context: Context): AnalyticsTracker {
            // The context must reach an entry point that is a CoreComponent, or the cast throws.
            val entryPoint = A3.b_2.g(context, CoreComponentEntryPoint::class.java)
            val coreComponent = entryPoint as CoreComponent
            return coreComponent.analyticsTrackerProvider.get() as AnalyticsTracker
        }

        fun openMain(context: Context) {
            val intent = Intent(context, MainActivity::class.java).apply {
                // Clears the current task so Main becomes its only activity, and back does not
                // return to the caller.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("category_id", 0)
            }
            context.startActivity(intent)
        }

        fun openOnboarding(context: Context) {
            val intent = Intent(context, OnboardingActivity::class.java)
            context.startActivity(intent)
        }

        fun openLiveBroadcast(context: Context, value: String?) {
            val intent = Intent(context, LiveBroadcastActivity::class.java).putExtra("room_broadcaster_code", value)
            context.startActivity(intent)
        }

        fun openVideoLesson(context: Context, lessonId: Int) {
            val intent = Intent(context, VideoLessonActivity::class.java).apply {
                putExtra("lesson_id", lessonId)
            }
            context.startActivity(intent)
        }

        fun openCourseDetail(context: Context, courseId: Int) {
            val intent: Intent = Intent(context, CourseDetailActivity::class.java).apply {
                // Extra keys are matched by exact name and differ in style between screens, such
                // as courseId and serie_id.
                putExtra("courseId", courseId)
            }
            context.startActivity(intent)
        }

        fun openProDetail(context: Context, proId: Int) {
            val intent = Intent(context, ProDetailActivity::class.java).apply {
                putExtra("proId", proId)
            }
            context.startActivity(intent)
        }

        fun openChapter(context: Context, chapterId: Int, author: Author, category: String, description: String, lessonId: Int) {
            val intent = Intent(context, ChapterActivity::class.java).apply {
                putExtra("chapterId", chapterId)
                // Author must be Serializable or Parcelable to fit a putExtra overload.
                putExtra("author", author)
                putExtra("category", category)
                putExtra("description", description)
                putExtra("lessonId", lessonId)
            }
            context.startActivity(intent)
        }

        fun openSerieDetail(context: Context, serieId: Int) {
            val intent = Intent(context, SerieDetailActivity::class.java).apply {
                putExtra("serie_id", serieId)
            }
            context.startActivity(intent)
        }

        fun openPage(
            context: Context,
            page: String?,
            about: Boolean,
        ) {
            val intent = Intent(context, PageActivity::class.java).apply {
                putExtra("page", page)
                putExtra("about", about)
            }
            context.startActivity(intent)
        }

        fun openLiveEvent(
            context: n0.u_2,
            userRoomCode: String?,
            liveEventPro: String?,
            liveEventName: String?,
            liveEventDesc: String?,
        ) {
            val intent = Intent(context, LiveEventActivity::class.java).apply {
                putExtra("user_room_code", userRoomCode)
                putExtra("live_event_pro", liveEventPro)
                putExtra("live_event_desc", liveEventName)
                putExtra("live_event_desc", liveEventDesc)
            }
            context.startActivity(intent)
        }

        fun openSearch(
            context: n0.u_2,
        ) {
            val intent = Intent(context, SearchActivity::class.java)
            context.startActivity(intent)
        }

        fun showLoading(fragmentManager: androidx.fragment.app.e_2) {
            // While a dialog is held, repeated calls do nothing.
            if (loadingDialog == null) {
                val fragment = LoadingDialogFragment().apply {
                    A0 = true
                    F0?.setCancelable(true)
                }
                n0.a_2(fragmentManager).run {
                    h(0, fragment, "Loading", 1)
                    e(true)
                }
                // Stored only after the transaction is committed, so dismissLoading can reach it.
                loadingDialog = fragment
            }
        }

        fun dismissLoading() {
            // With no dialog held, only the field reset happens.
            loadingDialog?.a0(true, false)
            // Clearing the field lets the next showLoading create a new dialog.
            loadingDialog = null
        }
    }
}
