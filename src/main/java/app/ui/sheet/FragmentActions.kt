/*
 * Packs many small screen callbacks into one zero-argument function, with kind choosing the branch
 * and target holding the object that the branch casts and acts on. Most branches handle a back
 * press by popping the nav graph, finishing the activity or delegating to MainActivity, sometimes
 * after logging an analytics event, and then return Unit. A few branches return a value instead. A
 * target of the wrong type throws ClassCastException.
 */
package app.ui.sheet

import app.ui.common.Navigator
import androidx.activity.ComponentActivity
import androidx.navigation.fragment.NavHostFragment as AppHelpers
import com.zenlelor.fit.data.home.Banner
import com.zenlelor.fit.data.home.Ecommerce
import com.zenlelor.fit.data.profile.Profile
import com.zenlelor.fit.ui.askcoach.AskCoachCreatePlanFragment
import com.zenlelor.fit.ui.askcoach.AskCoachFragment
import com.zenlelor.fit.ui.category.AllCategoryFragment
import com.zenlelor.fit.ui.category.CategoryFragment
import com.zenlelor.fit.ui.course.CourseDetailFragment
import com.zenlelor.fit.ui.home.HomeFragment
import com.zenlelor.fit.ui.home.MainActivity
import com.zenlelor.fit.ui.lessons.LessonsHomeFragment
import com.zenlelor.fit.ui.liveevent.LiveBroadcastActivity
import com.zenlelor.fit.ui.liveevent.LiveEventActivity
import com.zenlelor.fit.ui.onboarding.OnboardingFragment
import com.zenlelor.fit.ui.onboarding.OnboardingIntroFragment
import com.zenlelor.fit.ui.plan.PlanDetailFragment
import com.zenlelor.fit.ui.plan.PlanListFragment
import com.zenlelor.fit.ui.pro.ExpertListFragment
import com.zenlelor.fit.ui.profile.EditProfileFragment
import com.zenlelor.fit.ui.profile.ProfileFragment
import com.zenlelor.fit.ui.shopping.menu.ShoppingMenuFragment
import com.zenlelor.fit.ui.shopping.menu.SubMenuFragment
import com.zenlelor.fit.ui.shopping.product.ProductListFragment
import com.zenlelor.fit.ui.shopping.productdetail.ProductDetailFragment
import com.zenlelor.fit.ui.shopping.productdetail.ProductInfoFragment

/**
 * Back-press handlers and value providers of several screens, selected by [kind].
 */
class FragmentActions(
    val kind: Int,
    val target: Any?
) : Function0<Any?> {
    /**
     * The function returns the value of the when, so navigation branches end with Unit to make
     * that their result.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Create-plan back press: the analytics event is logged first, then the nav controller
            // pops one destination.
            0 -> {
                val fragment = target as AskCoachCreatePlanFragment
                val context = fragment.requireContext()
                Navigator.getAnalytics(context).trackBackButtonClick()
                AppHelpers.findNavController(fragment).navigateUp()
                Unit
            }
            // Back navigation is enabled on MainActivity before the press is handed to it; a host
            // of another type, or a null activity, makes the cast throw.
            1 -> {
                val fragment = target as AskCoachFragment
                (fragment.activity as MainActivity).setBackNavigationEnabled(true)
                (fragment.activity as MainActivity).handleBackNavigation()
                Unit
            }
            2 -> {
                AppHelpers.findNavController(target as AllCategoryFragment).navigateUp()
                Unit
            }
            3 -> {
                AppHelpers.findNavController(target as CategoryFragment).navigateUp()
                Unit
            }
            // Course detail back press finishes the whole activity instead of popping a
            // destination.
            4 -> {
                val fragment = target as CourseDetailFragment
                val context = fragment.requireContext()
                Navigator.getAnalytics(context).trackBackButtonClick()
                fragment.requireActivity().finish()
                Unit
            }
            // Reports that the activity has drawn its initial content; there is no value to hand
            // back, so the branch returns null.
            5 -> {
                (target as ComponentActivity).reportFullyDrawn()
                null
            }
            // Falls back to an empty list when the banner list is null, so this branch never
            // returns null.
            6 -> (target as Banner).banner ?: emptyList<Ecommerce>()
            // backPressedOnce lives on the fragment, so it persists between calls for the same
            // instance; MainActivity receives every press, including the one that finishes.
            7 -> {
                val fragment = target as HomeFragment
                // A second back press closes the app.
                if (fragment.backPressedOnce) {
                    fragment.activity?.finish()
                }
                fragment.backPressedOnce = true
                (fragment.activity as MainActivity).handleBackNavigation()
                Unit
            }
            8 -> {
                ((target as LessonsHomeFragment).activity as MainActivity).handleBackNavigation()
                Unit
            }
            // Kinds 9 and 10 return each live activity's viewModelFactory instead of performing an
            // action.
            9 -> (target as LiveBroadcastActivity).viewModelFactory
            10 -> (target as LiveEventActivity).viewModelFactory
            11 -> {
                val fragment = target as OnboardingFragment
                val context = fragment.requireContext()
                Navigator.getAnalytics(context).trackBackButtonClick()
                fragment.requireActivity().finish()
                Unit
            }
            // Onboarding intro back press opens the main screen through Navigator instead of
            // popping or finishing.
            12 -> {
                val fragment = target as OnboardingIntroFragment
                val context = fragment.requireContext()
                Navigator.getAnalytics(context).trackBackButtonClick()
                val mainContext = fragment.requireContext()
                Navigator.openMain(mainContext)
                Unit
            }
            // When fromAskCoach is true, the main screen opens with no analytics event; any other
            // value takes the log-then-navigateUp path.
            13 -> {
                val fragment = target as PlanDetailFragment
                if (fragment.args.plan.fromAskCoach == true) {
                    val context = fragment.requireContext()
                    Navigator.openMain(context)
                } else {
                    val context = fragment.requireContext()
                    Navigator.getAnalytics(context).trackBackButtonClick()
                    AppHelpers.findNavController(fragment).navigateUp()
                }
                Unit
            }
            14 -> {
                val fragment = target as PlanListFragment
                val context = fragment.requireContext()
                Navigator.getAnalytics(context).trackBackButtonClick()
                AppHelpers.findNavController(fragment).navigateUp()
                Unit
            }
            15 -> {
                AppHelpers.findNavController(target as ExpertListFragment).navigateUp()
                Unit
            }
            16 -> {
                val fragment = target as EditProfileFragment
                val context = fragment.requireContext()
                Navigator.getAnalytics(context).trackBackButtonClick()
                AppHelpers.findNavController(fragment).navigateUp()
                Unit
            }
            // Wraps the profile in a new mutable list holding one element.
            17 -> mutableListOf(target as Profile)
            18 -> {
                val fragment = target as ProfileFragment
                val context = fragment.requireContext()
                Navigator.getAnalytics(context).trackBackButtonClick()
                fragment.requireActivity().finish()
                Unit
            }
            // The shopping menu, like lessons home, defers to MainActivity's back handling instead
            // of the nav controller.
            19 -> {
                ((target as ShoppingMenuFragment).activity as MainActivity).handleBackNavigation()
                Unit
            }
            20 -> {
                AppHelpers.findNavController(target as SubMenuFragment).navigateUp()
                Unit
            }
            21 -> {
                AppHelpers.findNavController(target as ProductListFragment).navigateUp()
                Unit
            }
            22 -> {
                AppHelpers.findNavController(target as ProductDetailFragment).navigateUp()
                Unit
            }
            else -> {
                AppHelpers.findNavController(target as ProductInfoFragment).navigateUp()
                Unit
            }
        }
    }
}
