package app.courses.ui

import android.os.Bundle
import android.os.Parcelable
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.CategoryFragmentArguments
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * Navigation directions for action_toCategoryFragment, carrying CategoryFragmentArguments under
 * the "categoryFrag" key.
 */
class ToCategoryFragmentAction(
    private val arguments: CategoryFragmentArguments
) : NavDirections {
    override fun getActionId(): Int {
        return R.id.action_toCategoryFragment
    }

    // This function is there to pass data into fragment from another fragment
    override fun getArguments(): Bundle {
        val result = Bundle()
        // This checks the declared class, not the instance, so the same branch runs on every call.
        // Parcelable takes precedence when both interfaces apply. With neither, every call throws.
        if (Parcelable::class.java.isAssignableFrom(CategoryFragmentArguments::class.java)) {
            result.putParcelable("categoryFrag", this.arguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(
                CategoryFragmentArguments::class.java
            )
        ) {
            result.putSerializable("categoryFrag", this.arguments as Serializable)
        } else {
            throw UnsupportedOperationException(
                CategoryFragmentArguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }

        return result
    }

    /**
     * Equality and hashCode depend only on arguments, so actions with equal arguments compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToCategoryFragmentAction) return false

        if (arguments != other.arguments) return false
        return true
    }

    override fun hashCode(): Int {
        return arguments.hashCode()
    }

    override fun toString(): String {
        return "ActionToCategoryFragment(categoryFrag=$arguments)"
    }
}
