/*
 * Shows one serie's details. It takes a serie id from the launch intent, asks the view model to
 * load it, and while the screen is started collects the view model's state. A success fills the
 * profile layout's text, images, buttons and chapter list, and any other state is only logged. The
 * last loaded course's fields are kept in properties, so listeners that run later, such as the
 * description sheet, read the latest values. Back and toolbar navigation both go through the back
 * dispatcher, which finishes the activity and removes its task.
 */
package com.zenlelor.fit.ui.category

import adapter.ItemAdapterFactory
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.result.AllSeriesSuccess
import app.ui.binding.ListItemBinder
import app.ui.common.Navigator as Analytics
import app.ui.common.ItemDecoration
import app.ui.common.Navigator as LoadingDialog
import app.ui.common.Navigator
import app.di.HiltActivityBase
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.zenlelor.fit.data.courses.CourseDetail
import com.zenlelor.fit.ui.home.MainActivity
import views.gone
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.Author
import com.zenlelor.fit.data.courses.Chapter
import com.zenlelor.fit.data.courses.SubCategory
import com.zenlelor.fit.databinding.ProfileBinding
import com.zenlelor.fit.extensions.getTextLineCount
import com.zenlelor.fit.extensions.loadImage
import com.zenlelor.fit.extensions.setHtmlText
import contextutils.ContextDrawableUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.AppLogger
import views.visible
import util.ifNull

/**
 * Hilt injects this activity, and viewModel is created by viewModels() on first access.
 */
@AndroidEntryPoint
class SerieDetailActivity : HiltActivityBase() {
    companion object {
        /**
         * Used when the intent has no serie_id extra and no numeric id query parameter.
         */
        const val DEFAULT_SERIE_ID = 0
    }

    /**
     * Assigned in onCreate before any view is touched, so it must not be read earlier.
     */
    lateinit var binding: ProfileBinding

    val navigator = Navigator()
    /**
     * Returns the same navigator instance on every read.
     */
    val titleHelper get() = navigator
    val courseName get() = title
    private val analytics = Analytics()
    private val loadingDialog = LoadingDialog

    /**
     * Set once in onCreate, then used to load, favorite and share the serie.
     */
    var serieId = DEFAULT_SERIE_ID
    /**
     * These cache the latest successful course; title and description are read when the
     * description sheet is opened.
     */
    private var chapters: List<Chapter>? = null
    private var author: Author? = null
    private var category: SubCategory? = null
    private var level: String = ""
    private var description: String = ""
    private var title: String = ""

    val viewModel: CategoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The serie_id extra is the default, and a deep-link "id" query parameter overrides it.
        // A value that is not a plain decimal number is ignored, and the extra is kept.
        serieId = intent.getIntExtra("serie_id", DEFAULT_SERIE_ID)
        if (intent.data?.getQueryParameter("id") != null) {
            // For a link ending in ?id=42 the serie id becomes 42, whatever the extra held.
            intent.data?.getQueryParameter("id")?.toIntOrNull()?.let {
                serieId = it
            }
        }

        binding.toolbar.title = getString(R.string.title_activity_serie_detail)
        // Replaces the default back behaviour; the toolbar's navigation click goes through this
        // same callback.
        onBackPressedDispatcher.addCallback(this) {
            finishAndRemoveTask()
        }

        // On API 30 and later the content is laid out behind the system bars, which are shown;
        // older versions use the legacy visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.decorView.windowInsetsController?.show(WindowInsets.Type.systemBars() or WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }

        // Loading is requested before collection starts, so the result is picked up once the
        // lifecycle reaches STARTED.
        viewModel.showSerie(serieId)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.itemList.addItemDecoration(
            ItemDecoration(resources.getDimensionPixelSize(R.dimen.spacing_normal))
        )
        // Marks the serie as a favorite through the view model, using the id resolved above.
        binding.cancelButton.setOnClickListener { viewModel.favorite(serieId) }
        lifecycleScope.launch {
            // Collection runs only while started and is cancelled on stop, so views are not
            // updated while stopped; collectLatest drops work on an older state when a newer one
            // arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collectLatest { state ->
                    binding.apply {
                        when (state) {
                            is AllSeriesSuccess -> {
                                loadingDialog.dismiss()
                                val course = state.groupList.getCourse()
                                binding.contentGroup.visible()
                                // A totalLesson of 3 gives the plural label, while 1 or fewer
                                // gives the singular one.
                                val titleText =
                                    (if (course.totalLesson.ifNull() > 1) {
                                        getString(R.string.label_lessons)
                                    } else {
                                        getString(R.string.label_lesson)
                                    })
                                nameText.visible()
                                chapters = course.chapters
                                author = course.author
                                category = course.category
                                level = course.level ?: ""
                                description = course.description ?: ""
                                analytics.from(this@SerieDetailActivity).trackCourseDetailScreen(course.title ?: "")
                                title = course.title ?: ""
                                // For example, category "Yoga", level "Beginner" and 12 lessons
                                // give "Yoga | Beginner | 12" followed by the label.
                                val lessons = "${course.category?.name} | ${course.level} | ${course.totalLesson} $titleText"
                                phoneText.text = lessons
                                footerText.text = course.title
                                emailText.setHtmlText(course.description ?: "")
                                // The callback gets the laid-out line count and the view's
                                // maxLines; only when the text needs more lines than allowed is
                                // the sheet trigger shown.
                                emailText.getTextLineCount(lifecycleScope, emailText.text.toString()) { maxLine, currentLine ->
                                    if (maxLine > currentLine) {
                                        descriptionSheet.visible()
                                        // The click reads the title and description properties at
                                        // click time, not the values captured here.
                                        descriptionSheet.setOnClickListener {
                                            DescriptionSheet.newInstance(
                                                title,
                                                description
                                            ).show(
                                                supportFragmentManager,
                                                DescriptionSheet.TAG
                                            )
                                        }
                                    } else {
                                        descriptionSheet.gone()
                                    }
                                }
                                // Tapping the author's avatar hands the whole course to the click
                                // handler.
                                avatarImage.setOnClickListener(app.ui.sheet.ClickHandler(this@SerieDetailActivity, 8, course))
                                addressText.text = course.author?.name
                                statusText.text = course.author?.title

                                iconImage.loadImage(
                                    course.cover,
                                    ContextDrawableUtils.getDrawable(this@SerieDetailActivity, R.drawable.home_tab_selector)
                                )


                                // A null chapter list counts as empty, so it gets the singular
                                // title, as does a single chapter.
                                if ((course.chapters ?: emptyList()).size > 1) {
                                    nameText.text = getText(R.string.title_series)
                                } else {
                                    nameText.text = getText(R.string.title_serie)
                                }


                                avatarImage.loadImage(
                                    course.author?.avatar,
                                    ContextDrawableUtils.getDrawable(this@SerieDetailActivity, R.drawable.profile_tab_selector)
                                )

                                // The home button opens the main screen as a new activity; this
                                // one stays in the stack.
                                closeButton.setOnClickListener {
                                    startActivity(
                                        Intent(it.context, MainActivity::class.java)
                                    )
                                }
                                // The shared layout's share button goes home here, and its plan button shares
                                // the serie.
                                closeButton.setText(R.string.home)
                                actionButton.setText(R.string.share)
                                actionButton.visible()
                                // The share listener gets the course and the serie id.
                                actionButton.setOnClickListener(app.ui.binding.ItemClickListener(this@SerieDetailActivity, course, serieId, 0))
                                // An already favorited serie shows the confirm button; otherwise
                                // the favorite button shows only for a logged-in user.
                                if (course.isFavorite == true) {
                                    binding.confirmButton.visible()
                                } else {
                                    if (viewModel.repository.isLoggedIn()) {
                                        binding.cancelButton.visible()
                                    }
                                }

                                // The adapter is rebuilt on every success, with chapter rows
                                // inflated by ItemFactory(2) and bound against this course.
                                itemList.adapter = ItemAdapterFactory.create(
                                    course.chapters ?: emptyList<Chapter>(),
                                    ItemFactory(2),
                                    ListItemBinder(course, 1, this@SerieDetailActivity)
                                )
                                // Opens a sheet built from the current course each time the
                                // divider is tapped.
                                dividerView.setOnClickListener {
                                    CourseSheetListener.newInstance(course).show(
                                        supportFragmentManager,
                                        CourseSheetListener.TAG
                                    )
                                }
                            }

                            else -> {
                                // Every state other than a success is only logged; no view changes
                                // for it.
                                AppLogger.getInstance().log(state.toString())
                            }
                        }
                    }

                }
            }
        }
    }
}

/** The analytics of [context]. */
private fun Navigator.from(context: Context) = getAnalytics(context)

/** Closes the loading dialog. */
private fun Navigator.dismiss() = dismissLoading()

/**
 * Unwraps the course held by the detail result, which the success branch renders.
 */
private fun CourseDetail.getCourse() = course

/**
 * Reports the description's laid-out line count and the view's line limit, so a caller can tell
 * whether the text overflows.
 */
private fun TextView.getTextLineCount(scope: LifecycleCoroutineScope, text: String, block: (Int, Int) -> Unit) =
    getTextLineCount(scope, text) { lineCount: Int -> block(lineCount, maxLines) }
