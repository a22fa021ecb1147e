/*
 * Starts the app's screens and manages one shared loading dialog. Each open method builds an
 * explicit Intent for one activity, puts its arguments in as extras and starts it from the given
 * context; of these, only openMain clears the task. showLoading and dismissLoading must be used as
 * a pair, because loadingDialog decides whether a new dialog is added. The class also gives access
 * to the analytics tracker, snackbars and nav-graph moves.
 */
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
import dagger.hilt.android.EntryPointAccessors
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.fragment.app.Fragment
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.zenlelor.fit.R
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

open class Navigator(private val kind: Int = 0) {
    /**
     * The shared navigator: Navigator.openMain(...) and navigator.openMain(...) run the same code,
     * and every instance shares the one loading dialog held here.
     */
    companion object : Navigator(0) {
        /**
         * instance and DEFAULT are one object, separate from the companion itself; both still
         * share loadingDialog with it.
         */
        val instance = Navigator(0)
        val DEFAULT = instance
        var loadingDialog: LoadingDialogFragment? = null
    }

        fun getAnalytics(context: Context): AnalyticsTracker {
            // Reads from the application-level Hilt graph, so any Context works. The entry point
            // must also be a CoreComponent, or the cast below throws.
            val entryPoint = EntryPointAccessors.fromApplication(context, CoreComponentEntryPoint::class.java)
            val coreComponent = entryPoint as CoreComponent
            return coreComponent.analyticsTrackerProvider.get() as AnalyticsTracker
        }

        fun openMain(context: Context) {
            val intent = Intent(context, MainActivity::class.java).apply {
                // CLEAR_TASK with NEW_TASK removes every activity in the current task before the
                // main screen starts. category_id is always 0 here.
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
            // A null value is still put as the room_broadcaster_code extra.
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

        /**
         * Takes a FragmentActivity rather than any Context. The four strings may be null and are
         * passed through as they are.
         */
        fun openLiveEvent(
            context: FragmentActivity,
            userRoomCode: String?,
            liveEventPro: String?,
            liveEventName: String?,
            liveEventDesc: String?,
        ) {
            val intent = Intent(context, LiveEventActivity::class.java).apply {
                putExtra("user_room_code", userRoomCode)
                putExtra("live_event_pro", liveEventPro)
                putExtra("live_event_name", liveEventName)
                putExtra("live_event_desc", liveEventDesc)
            }
            context.startActivity(intent)
        }

        fun openSearch(
            context: FragmentActivity,
        ) {
            val intent = Intent(context, SearchActivity::class.java)
            context.startActivity(intent)
        }

        fun showLoading(fragmentManager: FragmentManager) {
            // A call while a dialog is still tracked does nothing, so overlapping loads show a
            // single dialog.
            if (loadingDialog == null) {
                val fragment = LoadingDialogFragment().apply {
                    // LoadingDialogFragment.onStart later makes its dialog non-cancelable,
                    // overriding these settings.
                    isCancelable = true
                    dialog?.setCancelable(true)
                }
                fragmentManager.beginTransaction().run {
                    add(fragment, "Loading")
                    // commitAllowingStateLoss lets this run even after the activity has saved its
                    // state. The cost is that the transaction can be lost if that state is
                    // restored.
                    commitAllowingStateLoss()
                }
                // Clears loadingDialog when this fragment is destroyed by other means, such as its
                // activity finishing. The identity check keeps a newer dialog's reference from
                // being wiped.
                fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY && loadingDialog === fragment) loadingDialog = null
                })
                // Set right after a commit that runs later, so a second showLoading before the
                // fragment attaches already sees it and adds nothing.
                loadingDialog = fragment
            }
        }

        fun dismissLoading() {
            // With no dialog shown this only resets the field. Resetting it lets the next
            // showLoading add a fresh dialog.
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        }

    /**
     * getLogger and analyticsFor are other names for getAnalytics, and dockDismissLoadingPopup
     * calls dismissLoading.
     */
    fun getLogger(context: Context): AnalyticsTracker = getAnalytics(context)

    fun analyticsFor(context: Context): AnalyticsTracker = getAnalytics(context)

    fun dockDismissLoadingPopup() = dismissLoading()

    /** Navigates the fragment's nav controller along [directions]. */
    fun to(directions: NavDirections, fragment: Fragment) {
        // Throws if the fragment is not hosted inside a NavHostFragment.
        NavHostFragment.findNavController(fragment).navigate(directions)
    }

    /**
     * Shows [message] in a snackbar on [view], red when [isError]. An [action] that is a function
     * runs once the snackbar is dismissed.
     */
    fun showSnackbar(view: View, message: String, isError: Boolean = false, duration: Int = Snackbar.LENGTH_SHORT, action: Any? = null) {
        val snackbar = Snackbar.make(view, message, duration)
        // The tint is error_input_stroke, resolved against the view's own context.
        if (isError) snackbar.setBackgroundTint(ContextCompat.getColor(view.context, R.color.error_input_stroke))
        (action as? Function0<*>)?.let { callback ->
            snackbar.addCallback(object : Snackbar.Callback() {
                // Runs on every dismissal, whether by timeout, swipe or a newer snackbar. An
                // action that is not a no-argument function is ignored.
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    callback()
                }
            })
        }
        snackbar.show()
    }
}
