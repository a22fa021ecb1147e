/*
 * Shows a screen listing the WatchedLesson items passed in the launching intent under the
 * "watched_lesson" extra, with spacing between rows. onCreate inflates the layout and routes the
 * toolbar's navigation to the back dispatcher. It reads the parcelable list with the overload
 * suited to the running API level. It then adds an item decoration to the list view and sets an
 * adapter that ItemAdapterFactory builds from the list, an ItemSmallVideoBinding row inflater and
 * an ItemBinder.
 */
package com.zenlelor.fit.ui.profile

import adapter.ItemAdapterFactory
import app.databinding.CardItemBinding as ItemSmallVideoBinding
import com.zenlelor.fit.data.courses.Course as WatchedLesson
import viewbinding.inflate
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import app.di.HiltActivityBase
import app.ui.sheet.ItemBinder
import com.zenlelor.fit.R
import com.zenlelor.fit.databinding.ActivityCourseListBinding
import app.ui.common.Navigator
import app.ui.common.ItemDecoration as SpacingItemDecoration
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CourseListActivity : HiltActivityBase() {

    /**
     * Assigned at the start of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityCourseListBinding

    private val sectionAdapter = Navigator(2)
    private val bannerAdapter = Navigator(1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCourseListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Going through the back dispatcher lets any registered back callbacks run before the
        // activity finishes.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The typed overload is only available from API 33 on.
        val watchedLessonList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra("watched_lesson", WatchedLesson::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableArrayListExtra<WatchedLesson>("watched_lesson")
        }

        // apply returns the list view itself, so the adapter is set on the same view after the
        // decoration is added. A missing extra gives null, which falls back to an empty list.
        binding.list.apply {
            // getDimensionPixelSize converts the resource to whole pixels for the screen density;
            // for example, 8dp at density 2.0 gives 16 px.
            addItemDecoration(
                SpacingItemDecoration(this@CourseListActivity.resources.getDimensionPixelSize(R.dimen.dp_8))
            )
        }.adapter = ItemAdapterFactory.createAdapter(
            watchedLessonList ?: emptyList<WatchedLesson>(),
            { parent: ViewGroup, _: Int -> parent.inflate<ItemSmallVideoBinding>(ItemSmallVideoBinding::inflate) },
            ItemBinder(7, this)
        )
    }
}
