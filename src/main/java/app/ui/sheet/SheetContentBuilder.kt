/*
 * Builds the content of a bottom sheet for the host chosen by kind, or handles a tapped product.
 * Kinds 0 to 3 inflate a tabbed pager, bind a TabPagerAdapter to its ViewPager2, link that pager
 * to the TabLayout through a TabLayoutMediator, and give the login page at index 0 and the
 * register page at index 1 callbacks that hold the sheet. Kind 4 inflates an icon with an HTML
 * label, and any other kind opens the product's url. The owner passed at construction must be of
 * the type each kind casts it to, or invoke throws.
 */
package app.ui.sheet

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import app.courses.ui.HomeFragmentActions
import app.courses.ui.ReloadAction
import app.databinding.IconLabelBinding
import app.databinding.TabbedPagerBinding
import app.lessons.LessonsTabCallback
import app.lessons.LessonsTabTitleProvider
import app.ui.binding.SheetActionListener
import app.ui.binding.SheetTabSelector
import app.ui.common.BottomSheetFragment
import com.zenlelor.fit.data.courses.Educator
import com.zenlelor.fit.data.shopping.Products
import com.zenlelor.fit.extensions.setHtmlText
import com.zenlelor.fit.ui.askcoach.AskCoachFragment
import com.zenlelor.fit.ui.auth.login.LoginFragment
import com.zenlelor.fit.ui.auth.register.RegisterFragment
import com.zenlelor.fit.ui.category.SerieDetailActivity
import com.zenlelor.fit.ui.home.HomeFragment
import com.zenlelor.fit.ui.lessons.LessonsHomeFragment
import com.zenlelor.fit.ui.shopping.product.ProductListFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import tabs.TabConfigurator as TabConfigurationStrategy
import colors.ColorResUtils
import browser.UrlOpener
import adapter.TabPagerAdapter

/**
 * Implementing the two-argument function type lets an instance be passed wherever a (Any, Any) ->
 * Any is expected. Because kind is fixed at construction, one instance always takes the same
 * branch of invoke.
 */
class SheetContentBuilder(val kind: Int, val owner: Any?) : (Any, Any) -> Any {
    /**
     * For kinds 0 to 4, p1 must be a LayoutInflater and p2 the hosting BottomSheetFragment, and
     * the inflated root view is returned. For other kinds, p1 is a Products, p2 an Int, and
     * Unit is returned.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        // Each branch's last expression is the result: the inflated root view for kinds 0 to 4,
        // and Unit for any other kind.
        return when (kind) {
            0 -> {

                val binding = TabbedPagerBinding.inflate(p1 as LayoutInflater)
                val askCoachFragment = owner as AskCoachFragment
                (binding.primaryView as ImageView).setOnClickListener(ClickHandler (p2 as BottomSheetFragment, 0,askCoachFragment))
                // Kinds 0 and 1 give the adapter the activity's supportFragmentManager with false,
                // while kinds 2 and 3 use the host fragment's childFragmentManager with true.
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                val adapter = TabPagerAdapter( askCoachFragment.requireActivity().supportFragmentManager,   askCoachFragment.lifecycle, false)
                val pager2 = binding.secondaryView as ViewPager2
                // The adapter has to be set before the mediator is attached, because
                // TabLayoutMediator.attach throws IllegalStateException when the ViewPager2 has no
                // adapter.
                pager2.setAdapter(adapter)
                val mediator= TabLayoutMediator( binding.tabOrWebView as TabLayout, pager2, TabConfigurationStrategy(20, askCoachFragment))
                // Attaching builds the tabs from the adapter's pages and keeps the tab selection
                // and the pager position in step from then on.
                mediator.attach()
                // The pages are read from the adapter right after it is created. If page 0 is not
                // a LoginFragment or page 1 is not a RegisterFragment, the casts below throw
                // ClassCastException.
                val fragments = adapter.fragments
                (fragments[1] as RegisterFragment).pendingAction = SheetTabCallback(p2 as BottomSheetFragment, 0)
                (fragments[0] as LoginFragment).retryAction =  SheetTabCallback(p2 as BottomSheetFragment, 1)
                // A limit of 1 keeps the page next to the visible one created, so both tabs stay
                // built while the user switches between them.
                pager2.setOffscreenPageLimit(1)

                val dialog = (p2 as BottomSheetFragment).dialog
                // The key listener is set only when the sheet has a dialog; with a null dialog
                // this step is skipped.
                if (dialog != null) {
                    dialog.setOnKeyListener(DialogKeyListener())
                }
                binding.root
            }
            1 -> {

                val binding = TabbedPagerBinding.inflate(p1 as LayoutInflater)
                // Unlike kind 0, this host is an activity, so its own supportFragmentManager and
                // lifecycle are used directly.
                val activity = owner as SerieDetailActivity
                val adapter = TabPagerAdapter(  activity.supportFragmentManager,  activity.lifecycle, false )
                val viewPager = binding.secondaryView as ViewPager2
                viewPager.setAdapter(adapter)
                val tabLayout = binding.tabOrWebView as TabLayout
                val tabConfigurationStrategy = TabConfigurationStrategy( 25 , activity)
                val mediator = TabLayoutMediator(tabLayout, viewPager, tabConfigurationStrategy)
                mediator.attach()
                (binding.primaryView as ImageView).setOnClickListener(SheetActionListener (
                    p2 as BottomSheetFragment , 2))
                var fragments = adapter.fragments
                (fragments[1] as RegisterFragment).pendingAction = SheetTabSelector (
                    p2 as BottomSheetFragment ,
                    activity, 0)
                (fragments[0] as LoginFragment).retryAction = SheetTabSelector (
                    p2 as BottomSheetFragment,
                    activity, 1)
                viewPager.setOffscreenPageLimit(1)
                binding.root
            }
            2 -> {

                 val binding = TabbedPagerBinding.inflate(p1 as LayoutInflater)
                val homeFragment = owner as HomeFragment
                val adapter = TabPagerAdapter(homeFragment.childFragmentManager, homeFragment.lifecycle, true)
                val mViewPager= binding.secondaryView as ViewPager2
                mViewPager.setAdapter(adapter)
                (binding.primaryView as ImageView).setOnClickListener(SheetActionListener(p2 as BottomSheetFragment, 11))

                // The tab configuration here comes from HomeFragmentActions built on the host
                // fragment, not from the TabConfigurationStrategy used by kinds 0 and 1.
                val mediator=TabLayoutMediator( binding.tabOrWebView as TabLayout, mViewPager, HomeFragmentActions(homeFragment))
                mediator.attach()

                var fragments = adapter.fragments
                (fragments[1] as RegisterFragment).pendingAction = ReloadAction (
                    p2 as BottomSheetFragment,
                    homeFragment, 0)
                (fragments[0] as LoginFragment).retryAction = ReloadAction (
                    p2 as BottomSheetFragment,
                    homeFragment, 1)
                mViewPager.setOffscreenPageLimit(1)

                binding.root
        }
            3 -> {


                val binding = TabbedPagerBinding.inflate(p1 as LayoutInflater)
                val lessonsHomeFragment = owner as LessonsHomeFragment

                val adapter = TabPagerAdapter( lessonsHomeFragment.childFragmentManager, lessonsHomeFragment.lifecycle, true)

                val viewPager = binding.secondaryView as ViewPager2

                viewPager.setAdapter(adapter)

                (binding.primaryView as ImageView).setOnClickListener(SheetActionListener (
                    p2 as BottomSheetFragment, 12))

                 // As in the other pager kinds, the mediator is attached only after the adapter is
                 // set, for the same reason.
                 val mediator=TabLayoutMediator(
                    binding.tabOrWebView as TabLayout, viewPager,
                    LessonsTabTitleProvider(lessonsHomeFragment)
                )
                mediator.attach()
                var fragments = adapter.fragments
                (fragments[1] as RegisterFragment).pendingAction = LessonsTabCallback (
                    p2 as BottomSheetFragment, lessonsHomeFragment, 0)
                (fragments[0] as LoginFragment).retryAction = LessonsTabCallback(p2 as BottomSheetFragment,
                    lessonsHomeFragment, 1)
                viewPager.setOffscreenPageLimit(1)

                binding.root
            }
            4 -> {

                val binding = IconLabelBinding.inflate(p1 as LayoutInflater)

                (binding.iconView as ImageView).setOnClickListener(SheetActionListener(
                    p2 as BottomSheetFragment,
                    15
                ))
                // A null owner or a null description gives an empty string, so the label gets ""
                // instead of failing.
                setHtmlText(binding.labelView as MaterialTextView, (owner as Educator?)?.description ?: "")

                binding.root
            }
            else -> {

                // For these kinds p1 must be a Products, and the cast throws ClassCastException
                // for anything else.
                val product = p1 as Products
                p2 as Int
                val linkUrl = product.url
                val productId = product.productId
                // The url opens only when both productId and url are non-null. For example, a
                // product with a url but a null productId does nothing. Both colour arguments are
                // android.R.color.white, each resolved against the hosting activity.
                if(productId != null)
                {
                        if (linkUrl != null) {
                            UrlOpener.openUrl(
                                (owner as ProductListFragment).requireContext(), linkUrl,
                                ColorResUtils.getColor((owner as ProductListFragment).requireActivity(),
                                    android.R.color.white),
                                ColorResUtils.getColor((owner as ProductListFragment).requireActivity(),
                                    android.R.color.white))
                        }
                }

                // Unit is returned because the function type still requires an Any result even
                // though this branch builds no view.
                Unit
            }
        }
    }


}
