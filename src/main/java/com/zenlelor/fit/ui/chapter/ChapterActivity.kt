/*
 * Shows a chapter whose lesson video plays at the top of the screen. onCreate reads the chapter,
 * lesson, author, category and description from the intent and asks ChapterViewModel for the
 * chapter and the lesson's video. initUi then collects the view model's state while the activity
 * is started. A PLAN event on the shared bus makes the activity fetch the chapter again. Rotation
 * switches the player between full screen and a fixed portrait height, and pause, stop and destroy
 * release the player after saving its position and reporting progress.
 */
package com.zenlelor.fit.ui.chapter

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenlelor.fit.R
import com.zenlelor.fit.base.AppEvent
import com.zenlelor.fit.data.courses.Author
import com.zenlelor.fit.data.profile.Plan
import com.zenlelor.fit.ui.main.SharedViewModel
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import app.ui.common.AppEventBus
import app.ui.common.BottomSheetFragment
import app.ui.common.Navigator
import app.courses.list.ChapterEventCollector
import app.di.HiltActivityBase
import app.courses.list.CourseItemAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ChapterBinding
import display.enterFullscreen
import display.exitFullscreen
import display.setTransientBars
import util.orZero
import javax.inject.Inject
import kotlinx.coroutines.launch
import views.gone
import views.visible

@AndroidEntryPoint
class ChapterActivity : HiltActivityBase() {

    /**
     * Used in both directions here: the plans button emits PLAN, and the collector in onCreate
     * reacts to it.
     */
    @Inject
    lateinit var eventBus: AppEventBus
    /**
     * Assigned in onCreate before initUi runs; onConfigurationChanged reads it without a check.
     */
    lateinit var binding: ChapterBinding

    private var chapterId: Int? = null
    /**
     * Public so other classes can read it. onCreate and the secondary button pass it to
     * fetchVideo.
     */
    var lessonId: Int? = null
    private var categoryText: String? = null
    var description: String? = null
    private var authorModel: Author? = null
    private var coursesListAdapter: CourseItemAdapter? = null
    /** The plan list of the add-to-plan sheet (set by BottomSheetInflater 1). */
    var chapterAdapter: CourseItemAdapter?
        get() = coursesListAdapter
        set(value) { coursesListAdapter = value }
    private var bottomSheetFragment: BottomSheetFragment? = null
    var planDialog: BottomSheetFragment?
        get() = bottomSheetFragment
        set(value) { bottomSheetFragment = value }
    /**
     * Null whenever no player is held. releasePlayer only acts while it is non-null, so a second
     * call does nothing.
     */
    var player: ExoPlayer? = null
    /**
     * Player position in milliseconds, captured just before release.
     */
    var playbackPosition = 0L
    private val defaultNavigator = Navigator.DEFAULT
    private val alternateNavigator = Navigator(2)
    val navigator = Navigator(1)
    /**
     * This is the same object as defaultNavigator, Navigator.DEFAULT.
     */
    val loadingNavigator = defaultNavigator
    /**
     * Used only in releasePlayer, to report how far the video played.
     */
    private val mainViewModel: SharedViewModel by viewModels()
    val chapterViewModel: ChapterViewModel by viewModels()
    var plan: Plan? = null

    /** Set when a lesson is loaded; the first play of it is tracked (ChapterPlayerListener). */
    var pendingPlayTrack = true
    /**
     * Read-only view of planDialog, which stores its value in bottomSheetFragment.
     */
    val bottomSheet get() = planDialog
    val author get() = authorModel
    val category get() = categoryText
    private var readApplied: Boolean = true

    /**
     * Width always stays match-parent. Landscape gives the player the whole screen, hides the
     * views around it and hides the system bars. Portrait restores the fixed height, the views and
     * the bars.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        with(binding) {
            val params = playerView.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                scrollView.gone
                toolbar.gone
                divider.gone
                // API 30 and above go through WindowInsetsController; older versions fall back to
                // the systemUiVisibility flags below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    enterFullscreen(window)
                    playerView.windowInsetsController?.hide(WindowInsets.Type.systemBars() or WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    playerView.windowInsetsController?.setTransientBars()
                    playerView.rootWindowInsets.getInsetsIgnoringVisibility(
                        WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                    )
                } else {
                    // With IMMERSIVE_STICKY, a swipe shows the bars only for a while, and they
                    // hide again without clearing these flags.
                    playerView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LOW_PROFILE or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                }
            } else {
                // In portrait the player height comes from a dimension resource, not from the
                // content.
                params.height = resources.getDimensionPixelSize(R.dimen.player_portrait_height)
                scrollView.visible
                toolbar.visible
                divider.visible
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    exitFullscreen(window)
                    playerView.windowInsetsController?.show(WindowInsets.Type.systemBars() or WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                } else {
                    // These flags drop HIDE_NAVIGATION and FULLSCREEN, so the bars hidden in
                    // landscape come back.
                    playerView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LOW_PROFILE or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                }
            }
            // Changing params in place does not request a layout, so they are assigned back to the
            // view.
            playerView.layoutParams = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChapterBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // getIntExtra returns 0 when the extra is missing.
        chapterId = intent.getIntExtra("chapterId", 0)

        // A deep link with host "lesson" carries the id as a query parameter. A missing or
        // non-numeric id gives null, which orZero later turns into 0.
        lessonId = if (intent.data?.host == "lesson") {
            intent.data?.getQueryParameter("id")?.toIntOrNull()
        } else {
            intent.getIntExtra("lessonId", 0)
        }

        // From API 33 the typed overload is used. Older versions cast the untyped result, and a
        // missing extra gives null either way.
        authorModel = if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra("author", Author::class.java) else intent.getParcelableExtra("author") as Author?

        categoryText = intent.getStringExtra("category")
        description = intent.getStringExtra("description")

        // The chapter is requested first. selectedIndex is then set to the lesson id before that
        // lesson's video is fetched.
        chapterViewModel.fetchChapter(chapterId.orZero())

        chapterViewModel.selectedIndex = lessonId.orZero()
        chapterViewModel.fetchVideo(lessonId.orZero())

        initUi()

        // The toolbar's navigation button goes through the dispatcher, so it and the system back
        // both end in finish().
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        binding.apply {

            toolbar.setNavigationOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }

            // The share button shares the lesson (ChapterClickListener 3).
            shareButton.setOnClickListener(app.courses.list.ChapterClickListener(this@ChapterActivity, 3))

            // Requests the same lesson's video again, for example a second time after a failed
            // load.
            secondaryButton.setOnClickListener {
                chapterViewModel.fetchVideo(lessonId.orZero())
            }
        }

        // This collector is not tied to repeatOnLifecycle, so it keeps running while the activity
        // is stopped and ends with lifecycleScope. A tap on the plans button loops back here and
        // refetches the chapter.
        lifecycleScope.launch {
            eventBus.events.collect { event ->
                if (event == AppEvent.PLAN) {
                    chapterViewModel.fetchChapter(chapterId.orZero())
                }
            }
        }
    }

    // Observes the chapter state while the activity is started: the chapter and plan states
    // (ChapterEventCollector 0) and the lesson, whose HLS stream goes to the player (kind 1).
    private fun initUi() {
        // Each collector runs in its own coroutine. repeatOnLifecycle cancels the collection on
        // stop and starts it again on start, so state is delivered again when the user comes back.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                chapterViewModel.uiState.collect(ChapterEventCollector(this@ChapterActivity, 0))
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                chapterViewModel.uiState.collect(ChapterEventCollector(this@ChapterActivity, 1))
            }
        }
        // Emits PLAN from a coroutine; the collector started in onCreate answers by fetching the
        // chapter again.
        binding.plansButton.setOnClickListener {
            lifecycleScope.launch {
                eventBus.emit(AppEvent.PLAN)
            }
        }
    }

    /**
     * onPause, onStop and onDestroy all call releasePlayer. onPause runs first and does the work,
     * and the later calls find player null.
     */
    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    fun resolveState(context: Context) = navigator.getAnalytics(context)

    // Keeps the playback position and reports it for the current video before releasing the player.
    fun releasePlayer() {
        // The position is read before release(). For example, a video stopped at 42000 ms stores
        // 42000 and reports it with the video's URL. Nothing is reported when videoUrl is empty.
        player?.let {
            playbackPosition = it.currentPosition
            it.release()
            player = null
            if (chapterViewModel.videoUrl.isNotEmpty()) {
                mainViewModel.progressVideo(
                    playbackPosition,
                    chapterViewModel.videoUrl
                )
            }
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}

// The landscape switch hides the scroll view, toolbar and divider, and shows them again.
private val View.gone: Unit get() { visibility = View.GONE }
/**
 * Reading either property sets the visibility and yields Unit, so the code reads it as a
 * statement, as in toolbar.visible.
 */
private val View.visible: Unit get() { visibility = View.VISIBLE }
