package app.profile.actions

import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.TabbedPagerBinding
import app.ui.common.BottomSheetFragment
import app.ui.handler.TargetClickListener
import app.ui.strategy.TabConfigStrategy
import app.ui.tabs.TabPagerAdapter
import com.zenlelor.fit.ui.auth.login.LoginFragment
import com.zenlelor.fit.ui.auth.register.RegisterFragment
import com.zenlelor.fit.ui.profile.FilterAuthSheetAction
import com.zenlelor.fit.ui.profile.ProfileFragment
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Builds the sign-in / sign-up sheet. The tab adapter must hold LoginFragment at index 0 and
 * RegisterFragment at index 1, or the casts throw ClassCastException. Each fragment gets a
 * FilterAuthSheetAction bound to this sheet, with code 1 for sign-in and 0 for sign-up.
 */
object ProfileTabsBinder {

    /**
     * Builds the content of the sign-in / sign-up sheet, opened on the tab at [position].
     */
    fun authSheetContent(
        fragment: ProfileFragment,
        position: Int
    ): (LayoutInflater, BottomSheetFragment) -> LinearLayout = { layoutInflater, sheet ->
        val binding = TabbedPagerBinding.inflate(layoutInflater)
        val tabAdapter = TabPagerAdapter(fragment.childFragmentManager, fragment.lifecycle, false)
        binding.closeView.setOnClickListener(TargetClickListener(sheet, 16))
        val viewPager = binding.viewPager
        viewPager.adapter = tabAdapter
        viewPager.currentItem = position
        val strategy = TabConfigStrategy(18, fragment)
        TabLayoutMediator(binding.tabLayout, viewPager, strategy).attach()

        val fragments = tabAdapter.fragments
        (fragments[1] as RegisterFragment).onSignUp = FilterAuthSheetAction(fragment, sheet, 0)
        (fragments[0] as LoginFragment).onSignIn = FilterAuthSheetAction(fragment, sheet, 1)
        binding.root
    }
}
