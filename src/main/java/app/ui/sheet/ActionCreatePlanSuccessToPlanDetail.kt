/*
 * Describes the navigation action that opens plan detail for a PlanDetail. Each read of arguments
 * builds a new Bundle holding the value under "planDetail". It is written as a Parcelable if
 * PlanDetail implements that interface, and as a Serializable otherwise.
 */
package app.ui.sheet

import android.os.Bundle
import android.os.Parcelable
import com.zenlelor.fit.data.profile.PlanDetail
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionCreatePlanSuccessToPlanDetail(
    val planDetail: PlanDetail
) : NavDirections {

    override val arguments: Bundle get() = Bundle().also { bundle ->

        val parcelLoader =
            Parcelable::class.java.isAssignableFrom(PlanDetail::class.java)

        val serializable: Boolean

        if (parcelLoader) {
            bundle.putParcelable(
                "planDetail",
                planDetail
            )
        } else {
            serializable =
                Serializable::class.java.isAssignableFrom(PlanDetail::class.java)

            // If PlanDetail implements neither interface, it cannot be put in a Bundle. Reading
            // arguments then throws UnsupportedOperationException, so the action is never sent
            // without its required argument.
            if (!serializable) {
                throw UnsupportedOperationException(
                    "${PlanDetail::class.java.name} " +
                        "must implement Parcelable or Serializable or must be an Enum."
                )
            }

            bundle.putSerializable(
                "planDetail",
                planDetail as Serializable
            )
        }
    }

    override val actionId: Int
        get() = 2131361858

    override fun toString(): String =
        "ActionCreatePlanSuccessFragmentToPlanDetailFragment(planDetail=$planDetail)"
}
