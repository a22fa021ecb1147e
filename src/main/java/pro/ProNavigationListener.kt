package pro

import android.view.View
import app.ui.sheet.FragmentActions
import com.zenlelor.fit.ui.profile.ProfileFragment

/** Toolbar up-arrow of the profile screen (kind 5): the same as its back key (FragmentActions 18). */
class ProNavigationListener(private val kind: Int, private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        FragmentActions(18, fragment).invoke()
    }
}
