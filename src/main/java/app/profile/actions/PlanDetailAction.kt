package app.profile.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenlelor.fit.R
import com.zenlelor.fit.data.profile.PlanDetail

/** Profile screen to plan detail, with the plan under the "planDetail" argument key. */
data class PlanDetailAction(val planDetail: PlanDetail) : NavDirections {
    override val actionId: Int get() = R.id.action_profileFragment_to_planDetailFragment

    override val arguments: Bundle get() = Bundle().apply { putParcelable("planDetail", planDetail) }
}
