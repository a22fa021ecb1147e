package app.profile.actions

import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.common.Navigator
import com.zenlelor.fit.R
import com.zenlelor.fit.ui.profile.ProfileFragment

/**
 * Clicks of the profile page: 0 opens the auth sheet on the sign-in tab, 1 on the sign-up tab,
 * 2 signs out (the page reloads as logged out), 3 opens the onboarding questions, 4 (the plans
 * section's header) opens the plan list; other kinds do nothing.
 */
class ProfileClickListener(private val fragment: ProfileFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.showFilterSheet(0)
            1 -> fragment.showFilterSheet(1)
            2 -> {
                fragment.viewModel.userPrefs.preferences.edit().remove("user_access_token").apply()
                fragment.viewModel.load()
            }
            3 -> Navigator.openOnboarding(fragment.requireContext())
            4 -> fragment.findNavController().navigate(R.id.planListFragment)
        }
    }
}
