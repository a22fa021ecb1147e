/*
 * Shows a screen listing the WatchedLesson items passed in the launching intent under the
 * "watched_lesson" extra. onCreate inflates the layout and sends the toolbar's navigation button
 * to the back dispatcher. It then reads the parcelable list with the call suited to the running
 * API level and hands it to ItemAdapterFactory, together with an ItemGroupAllBinding row inflater
 * and an ItemBinder.
 */
package com.zenlelor.fit.ui.profile

import adapter.ItemAdapterFactory
import com.zenlelor.fit.data.courses.Lesson as WatchedLesson
import viewbinding.inflate
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import app.di.HiltActivityBase
import app.ui.sheet.ItemBinder
import com.zenlelor.fit.databinding.ActivityAllWatchedVideosBinding
import com.zenlelor.fit.databinding.ItemGroupAllBinding
import app.ui.common.Navigator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AllWatchedVideosActivity : HiltActivityBase() {

    /**
     * Assigned at the start of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityAllWatchedVideosBinding

    private val sectionAdapter = Navigator(2)
    private val bannerAdapter = Navigator(1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllWatchedVideosBinding.inflate(layoutInflater)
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

        // Either read returns null when the extra is absent, and the empty-list fallback then
        // shows no rows instead of failing. The lambda ignores its view-type argument, so every
        // row uses the same binding.
        binding.list.adapter = ItemAdapterFactory.createAdapter(
            watchedLessonList ?: emptyList<WatchedLesson>(),
            { parent: ViewGroup, _: Int -> parent.inflate<ItemGroupAllBinding>(ItemGroupAllBinding::inflate) },
            ItemBinder(6, this)
        )
    }
}
