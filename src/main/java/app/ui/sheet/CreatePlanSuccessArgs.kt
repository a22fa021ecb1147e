/*
 * Rebuilds the arguments of the create-plan success screen from a Bundle. fromBundle checks three
 * things in order: the "createPlan" key is present, CreatePlanSuccess is Parcelable or
 * Serializable, and the stored value is non-null. It throws on the first failure and otherwise
 * wraps the value in CreatePlanSuccessArgs.
 */
package app.ui.sheet

import android.os.Bundle
import android.os.Parcelable
import com.zenlelor.fit.data.askcoach.CreatePlanSuccess
import androidx.navigation.NavArgs
import java.io.Serializable

data class CreatePlanSuccessArgs(
    val createPlan: CreatePlanSuccess
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CreatePlanSuccessArgs {
            // The class loader is set before any read, so a parcelled CreatePlanSuccess can be
            // unmarshalled with this app's classes.
            bundle.classLoader = CreatePlanSuccessArgs::class.java.classLoader

            if (!bundle.containsKey("createPlan")) {
                throw IllegalArgumentException(
                    "Required argument \"createPlan\" is missing and does not have an android:defaultValue"
                )
            }

            val isParcelable = Parcelable::class.java.isAssignableFrom(CreatePlanSuccess::class.java)
            val isSerializable = Serializable::class.java.isAssignableFrom(CreatePlanSuccess::class.java)

            if (!isParcelable && !isSerializable) {
                throw UnsupportedOperationException(
                    "${CreatePlanSuccess::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // A key that is present but holds null passes the containsKey check and is rejected
            // here with IllegalArgumentException.
            val createPlan =
                bundle.get("createPlan") as CreatePlanSuccess?
                    ?: throw IllegalArgumentException(
                        "Argument \"createPlan\" is marked as non-null but was passed a null value."
                    )

            return CreatePlanSuccessArgs(createPlan)
        }
    }

    override fun toString(): String = "CreatePlanSuccessFragmentArgs(createPlan=$createPlan)"
}
