/*
 * Rebuilds the plan detail screen's arguments from a navigation bundle and requires the plan under
 * the key that ActionPlanListToPlanDetail writes. A missing key or a null value raises
 * IllegalArgumentException.
 */
package app.plan.nav

import android.os.Bundle
import android.os.Parcelable
import com.zenlelor.fit.data.profile.PlanDetail
import java.io.Serializable
import androidx.navigation.NavArgs

data class PlanDetailFragmentArgs(
    val planDetail: PlanDetail
) : NavArgs {
    // The plan under the name the screen's back action reads.
    val plan get() = planDetail

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlanDetailFragmentArgs {
            // The bundle needs this class loader to unmarshal the plan object.
            bundle.classLoader = PlanDetailFragmentArgs::class.java.classLoader
            val planDetail : PlanDetail?
            if (bundle.containsKey("planDetail")) {
                // This is the same runtime type test as on the sending side. A type that is
                // neither Parcelable nor Serializable cannot have been stored, so it is rejected.
                if (Parcelable::class.java.isAssignableFrom(PlanDetail::class.java) ||
                        Serializable::class.java.isAssignableFrom(PlanDetail::class.java)) {
                    planDetail = bundle.get("planDetail") as PlanDetail?
                } else {
                    throw UnsupportedOperationException(PlanDetail::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (planDetail == null) {
                    throw IllegalArgumentException("Argument \"planDetail\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"planDetail\" is missing and does not have an android:defaultValue")
            }
            return PlanDetailFragmentArgs(planDetail)
        }

    }
}
