/*
 * Builds the content views for the course detail bottom sheets, chosen by kind. Kind 0 inflates a
 * tabbed pager holding the auth pages, wires the close icon and tab titles, gives both auth pages
 * an ExpertListViewModel callback and opens on page 1. Any other kind shows the course description
 * as HTML with a close icon. When an auth page calls its callback, the sheet is dismissed and the
 * course detail is fetched again for courseId.
 */
package app.course.ui

import adapter.TabPagerAdapter
import com.zenlelor.fit.ui.course.fetchCourseDetail
import com.zenlelor.fit.ui.course.CourseDetailFragment
import app.ui.binding.SheetActionListener
import tabs.TabConfigurator

class CourseDetailSheetFactory(
    private val fragment: CourseDetailFragment,
    private val kind: Int
) : (android.view.LayoutInflater, app.ui.common.BottomSheetFragment) -> android.view.View {
    override operator fun invoke(layoutInflater: android.view.LayoutInflater, sheet: app.ui.common.BottomSheetFragment): android.view.View = when (kind) {
        0 -> {
            val binding = app.databinding.TabbedPagerBinding.inflate(layoutInflater)
            val adapter = TabPagerAdapter(fragment.childFragmentManager, fragment.lifecycle, false)
            val pager = binding.secondaryView as androidx.viewpager2.widget.ViewPager2
            pager.adapter = adapter
            (binding.primaryView as android.widget.ImageView).setOnClickListener(SheetActionListener(sheet, 7))
            // TabConfigurator gets 27 and the fragment to label each tab, and attach() keeps tab
            // and page selection in step.
            com.google.android.material.tabs.TabLayoutMediator(binding.tabOrWebView as com.google.android.material.tabs.TabLayout, pager, TabConfigurator(27, fragment)).attach()
            // Page 1 holds the register form, page 0 the login form
            (adapter.fragments[1] as com.zenlelor.fit.ui.auth.register.RegisterFragment).pendingAction = ExpertListViewModel(sheet, fragment, 0)
            (adapter.fragments[0] as com.zenlelor.fit.ui.auth.login.LoginFragment).retryAction = ExpertListViewModel(sheet, fragment, 1)
            // smoothScroll is false, so the sheet opens straight on page 1 without animating past
            // page 0.
            pager.setCurrentItem(1, false)
            (binding.root as android.widget.LinearLayout)
        }
        else -> {
            val binding = app.databinding.IconLabelBinding.inflate(layoutInflater)
            (binding.iconView as android.widget.ImageView).setOnClickListener(SheetActionListener(sheet, 8))
            com.zenlelor.fit.extensions.setHtmlText(binding.labelView as com.google.android.material.textview.MaterialTextView, fragment.courseDescription)
            binding.root
        }
    }
}

/** The auth tabs' success: the sheet closes and the course is loaded again for the signed-in user. */
private class ExpertListViewModel(
    private val sheet: app.ui.common.BottomSheetFragment,
    private val fragment: CourseDetailFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        sheet.dismiss()
        fragment.viewModel.fetchCourseDetail(fragment.courseId)
    }
}
