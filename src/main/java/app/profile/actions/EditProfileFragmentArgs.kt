/*
 * Rebuilds the edit-profile screen's navigation arguments from a Bundle. fromBundle accepts only a
 * present, non-null "profile" entry and wraps it in EditProfileFragmentArgs; every other case
 * throws before construction.
 */
package app.profile.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenlelor.fit.data.profile.Profile
import java.io.Serializable

data class EditProfileFragmentArgs(
    val profile: Profile
) : NavArgs {
    @Suppress("DEPRECATION", "UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditProfileFragmentArgs {
            // The class loader is set before reading, so a parcelled Profile can be unmarshalled
            // when the entry is fetched.
            bundle.setClassLoader(EditProfileFragmentArgs::class.java.classLoader)
            val __profile : Profile?
            if (bundle.containsKey("profile")) {
                // Profile's type is checked by reflection; if it is neither Parcelable nor
                // Serializable, the read is refused with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Profile::class.java) ||
                        Serializable::class.java.isAssignableFrom(Profile::class.java)) {
                    __profile = bundle.get("profile") as Profile?
                } else {
                    throw UnsupportedOperationException(Profile::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, like a missing key, but with a
                // different message.
                if (__profile == null) {
                    throw IllegalArgumentException("Argument \"profile\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"profile\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return EditProfileFragmentArgs(__profile)
        }
    }
}
