/*
 * Builds the content view for a bottom sheet, which calls it with an inflater and the sheet
 * itself. A nonzero kind returns an icon-and-label layout that shows the activity description as
 * HTML, with the icon wired to a sheet action. Kind 0 returns a tabbed pager holding the login and
 * register fragments. It links the tabs to the pages and gives each fragment a callback that
 * reports back to the same sheet.
 */
package app.courses.list

import app.ui.binding.SheetActionListener
import adapter.TabPagerAdapter
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import callbacks.AuthTabStrategy
import com.zenlelor.fit.extensions.setHtmlText
import com.zenlelor.fit.ui.auth.login.LoginFragment
import com.zenlelor.fit.ui.auth.register.RegisterFragment
import com.zenlelor.fit.ui.chapter.ChapterActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import app.ui.common.BottomSheetFragment
import app.databinding.IconLabelBinding
import app.databinding.TabbedPagerBinding
import sheet.SheetTabCallback

class ChapterViewFactory(
    val activity: ChapterActivity,
    val kind: Int
) : (LayoutInflater, BottomSheetFragment) -> Any {

    override fun invoke(inflater: LayoutInflater, sheet: BottomSheetFragment): Any {
        return when {
            kind != 0 -> {
                val binding = IconLabelBinding.inflate(inflater)

                // The icon here triggers sheet action 5, while the kind 0 layout uses action 4 for
                // its icon.
                val closeListener = SheetActionListener(
                    sheet,
                    action = 5
                )
                (binding.iconView as ImageView).setOnClickListener(closeListener)

                val label = binding.labelView as MaterialTextView
                label.setHtmlText(activity.description ?: "")

                binding.root
            }

            else -> {
                val binding = TabbedPagerBinding.inflate(inflater)
                val sheetFragment = sheet

                val closeListener = SheetActionListener(
                    sheetFragment,
                    action = 4
                )
                (binding.primaryView as ImageView).setOnClickListener(closeListener)

                // Pages are hosted with the activity's fragment manager and lifecycle, not the
                // sheet's.
                val adapter = TabPagerAdapter(
                    activity.supportFragmentManager,
                    activity.lifecycle,
                    false
                )

                val viewPager = binding.secondaryView as ViewPager2
                viewPager.adapter = adapter

                val strategy = AuthTabStrategy(26, activity)
                val tabLayout = binding.tabOrWebView as TabLayout
                // The mediator is attached after the adapter is set, so the tabs are created from
                // the adapter's pages.
                TabLayoutMediator(tabLayout, viewPager, strategy).attach()

                // These casts require the adapter to list the login fragment at index 0 and the
                // register fragment at index 1; any other order throws ClassCastException.
                val fragments = adapter.fragments
                (fragments.get(1) as RegisterFragment).pendingAction =
                    SheetTabCallback(sheetFragment, action = 2)
                (fragments.get(0) as LoginFragment).retryAction =
                    SheetTabCallback(sheetFragment, action = 3)

                // Page 1 is shown first, which matches the register fragment's index in the
                // adapter's list.
                viewPager.setCurrentItem(1)

                binding.root as LinearLayout
            }
        }
    }
}
