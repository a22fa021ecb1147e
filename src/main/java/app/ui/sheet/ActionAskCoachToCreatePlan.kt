/*
 * Packages a CreatePlanAskCoach value as a navigation action. Each read of arguments builds a new
 * Bundle holding the value under "createPlan". The value is written as a Parcelable when its class
 * implements Parcelable, and otherwise as a Serializable.
 */
package app.ui.sheet

import android.os.Bundle
import android.os.Parcelable
import com.zenlelor.fit.data.askcoach.CreatePlanAskCoach
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionAskCoachToCreatePlan(
    val createPlan: CreatePlanAskCoach
) : NavDirections {

    override val arguments: Bundle get() = Bundle().also { bundle ->

        val parcelLoader = Parcelable::class.java.isAssignableFrom(CreatePlanAskCoach::class.java)

        val serializable: Boolean
        // The check is made on the class, not the instance, so every read takes the same branch. A
        // class that is neither Parcelable nor Serializable throws instead of producing a Bundle
        // without the argument.
        if (parcelLoader) {
            bundle.putParcelable("createPlan", createPlan)
        } else {
            serializable = Serializable::class.java.isAssignableFrom(CreatePlanAskCoach::class.java)
            if (!serializable) {
                throw UnsupportedOperationException(
                    "${CreatePlanAskCoach::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("createPlan", createPlan as Serializable)
        }
    }

    override val actionId: Int get() = 2131361846

    override fun toString(): String =
        "ActionAskCoachFragmentToAskCoachCreatePlanFragment(createPlan=$createPlan)"
}
