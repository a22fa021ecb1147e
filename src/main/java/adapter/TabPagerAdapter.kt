package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenlelor.fit.ui.auth.login.LoginFragment
import com.zenlelor.fit.ui.auth.register.RegisterFragment

/**
 * The pages of an auth sheet: page 0 the login form, page 1 the register form. The callers set
 * the forms' success callbacks on [fragments] before the pager shows them. [inTab] tells whether
 * the sheet stands over a tab root (home, lessons).
 */
class TabPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val inTab: Boolean,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    val fragments: List<Fragment> = listOf(LoginFragment(), RegisterFragment())

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
