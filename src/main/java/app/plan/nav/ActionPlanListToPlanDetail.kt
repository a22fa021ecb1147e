/*
 * Describes the navigation from the plan list to the plan detail screen. The action id picks the
 * graph action, and the arguments carry the chosen plan under the key that
 * PlanDetailFragmentArgs.fromBundle reads back.
 */
package app.plan.nav

import android.os.Bundle
import android.os.Parcelable
import com.zenlelor.fit.R
import com.zenlelor.fit.data.profile.PlanDetail
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionPlanListToPlanDetail(
    val planDetail: PlanDetail
) : NavDirections {
    override val actionId: Int get() = R.id.action_planListFragment_to_planDetailFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // This is checked every time the bundle is built. Parcelable wins when both apply,
        // Serializable is the fallback, and any other type fails with an exception.
        if (Parcelable::class.java.isAssignableFrom(PlanDetail::class.java)) {
            result.putParcelable("planDetail", this.planDetail as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PlanDetail::class.java)) {
            result.putSerializable("planDetail", this.planDetail as Serializable)
        } else {
            throw UnsupportedOperationException(PlanDetail::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun toString(): String =
        "ActionPlanListFragmentToPlanDetailFragment(planDetail=$planDetail)"
}
