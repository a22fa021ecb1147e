/*
 * Rebuilds the create-plan screen's argument from a Bundle, the receiving side of a navigation
 * that stores a CreatePlanAskCoach under the key createPlan. fromBundle throws unless that key is
 * present with a non-null value of a Parcelable or Serializable type.
 */
package app.ui.sheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenlelor.fit.data.askcoach.CreatePlanAskCoach
import java.io.Serializable

data class AskCoachCreatePlanFragmentArgs(
    val createPlan: CreatePlanAskCoach
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AskCoachCreatePlanFragmentArgs {
            // The class loader is set before any read so that a parcelled custom class can be
            // unmarshalled from this Bundle.
            bundle.classLoader = AskCoachCreatePlanFragmentArgs::class.java.classLoader
            val hasType = if (bundle.containsKey("createPlan")) true else false
            if (hasType) {
                if (Parcelable::class.java.isAssignableFrom(CreatePlanAskCoach::class.java) ||
                    Serializable::class.java.isAssignableFrom(CreatePlanAskCoach::class.java)) {
                    // A key that is present but holds null passes the containsKey check and is
                    // rejected here instead.
                    return AskCoachCreatePlanFragmentArgs(bundle.get("createPlan") as CreatePlanAskCoach?
                            ?: throw IllegalArgumentException("Argument \"createPlan\" is marked as " + "non-null but was passed a null value.")
                    )
                } else {
                    throw UnsupportedOperationException(
                            CreatePlanAskCoach::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"createPlan\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
