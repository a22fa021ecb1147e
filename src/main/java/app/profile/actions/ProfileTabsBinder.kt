/*
 * Builds the content of the sign-in / sign-up bottom sheet as a lambda that takes the inflater and
 * the sheet. It inflates a tabbed pager and attaches a TabPagerAdapter that uses the fragment's
 * child fragment manager and lifecycle. It sets the starting page, then links the tabs through
 * TabLayoutMediator. Next it reads the adapter's fragments list, which must hold a LoginFragment
 * at index 0 and a RegisterFragment at index 1, or the casts throw. Each of the two gets a
 * FilterAuthSheetAction bound to the profile fragment and this sheet. The primary view gets a
 * SheetActionListener with code 16.
 */
package app.profile.actions

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import app.databinding.TabbedPagerBinding
import app.ui.common.BottomSheetFragment
import app.ui.binding.SheetActionListener as TargetClickListener
import tabs.TabConfigurator as TabConfigStrategy
import adapter.TabPagerAdapter
import com.zenlelor.fit.ui.auth.login.LoginFragment
import com.zenlelor.fit.ui.auth.register.RegisterFragment
import com.zenlelor.fit.ui.profile.FilterAuthSheetAction
import com.zenlelor.fit.ui.profile.ProfileFragment
import com.google.android.material.tabs.TabLayoutMediator

object ProfileTabsBinder {

    /**
     * position becomes the ViewPager's current item before the mediator attaches, so the sheet
     * opens on that tab.
     */
    operator fun invoke(fragment: ProfileFragment, position: Int) = authSheetContent(fragment, position)

    /**
     * Builds the content of the sign-in / sign-up sheet, opened on the tab at [position].
     */
    fun authSheetContent(
        fragment: ProfileFragment,
        position: Int
    ): (LayoutInflater, BottomSheetFragment) -> LinearLayout = { layoutInflater, sheet ->
        val binding = TabbedPagerBinding.inflate(layoutInflater)
        val tabAdapter = TabPagerAdapter(fragment.childFragmentManager, fragment.lifecycle, false)
        binding.primaryView.setOnClickListener(TargetClickListener(sheet, 16))
        val viewPager = binding.secondaryView as ViewPager2
        viewPager.adapter = tabAdapter
        viewPager.currentItem = position
        val strategy = TabConfigStrategy(18, fragment)
        TabLayoutMediator(binding.tabOrWebView as TabLayout, viewPager, strategy).attach()

        val fragments = tabAdapter.fragments
        (fragments[1] as RegisterFragment).pendingAction = FilterAuthSheetAction(fragment, sheet, 0)
        (fragments[0] as LoginFragment).retryAction = FilterAuthSheetAction(fragment, sheet, 1)
        binding.root as LinearLayout
    }
}
