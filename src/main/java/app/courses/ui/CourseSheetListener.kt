/*
 * Handles clicks for two home-screen controls, chosen by kind: 0 starts ProfileActivity from the
 * fragment's host activity, and any other value hands that activity to Navigator.openSearch.
 * requireActivity throws IllegalStateException if the fragment is not attached when the click
 * arrives.
 */
package app.courses.ui

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.common.Navigator
import com.zenlelor.fit.ui.home.HomeFragment
import com.zenlelor.fit.ui.profile.ProfileActivity

class CourseSheetListener(
    private val fragment: HomeFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The cast only checks the clicked view's type
                view as ConstraintLayout
                fragment.requireActivity().apply {
                    startActivity(Intent(this, ProfileActivity::class.java))
                }
            }
            else -> {
                // The cast only checks the clicked view's type
                view as AppCompatEditText
                Navigator.openSearch(fragment.requireActivity())
            }
        }
    }
}
