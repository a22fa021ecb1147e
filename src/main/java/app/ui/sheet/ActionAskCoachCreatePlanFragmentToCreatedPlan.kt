/*
 * Describes the navigation from the ask-coach create-plan screen to the created-plan destination.
 * Each read of arguments packs the CreatePlanSuccess into a new Bundle under the key createPlan.
 */
package app.ui.sheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenlelor.fit.R
import com.zenlelor.fit.data.askcoach.CreatePlanSuccess
import java.io.Serializable

data class ActionAskCoachCreatePlanFragmentToCreatedPlan(
    val createPlan: CreatePlanSuccess
) : NavDirections {
    override val actionId: Int = R.id.action_ask_coach_to_created_plan
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The check runs on the class rather than the instance, so every call takes the same
            // branch, and Parcelable is preferred if both interfaces apply.
            if (Parcelable::class.java.isAssignableFrom(CreatePlanSuccess::class.java)) {
                bundle.putParcelable("createPlan", this.createPlan as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CreatePlanSuccess::class.java)) {
                bundle.putSerializable("createPlan", this.createPlan as Serializable)
            } else {
                throw UnsupportedOperationException(
                        CreatePlanSuccess::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }
}
