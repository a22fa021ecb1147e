package app.profile.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenlelor.fit.R
import com.zenlelor.fit.data.profile.Profile

/** Profile screen to edit profile, with the profile under the "profile" argument key. */
data class EditProfileAction(val profile: Profile) : NavDirections {
    override val actionId: Int get() = R.id.action_profileFragment_to_editProfileFragment

    override val arguments: Bundle get() = Bundle().apply { putParcelable("profile", profile) }
}
