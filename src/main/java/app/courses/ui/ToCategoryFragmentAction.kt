/*
 * Describes navigation to the category screen as NavDirections. The action id is fixed, and the
 * bundle holds a single CategoryFragmentArguments under the key categoryFrag.
 */
package app.courses.ui

import android.os.Bundle
import android.os.Parcelable
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.CategoryFragmentArguments
import androidx.navigation.NavDirections
import java.io.Serializable

class ToCategoryFragmentAction(
    private val categoryFrag: CategoryFragmentArguments
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_toCategoryFragment

    // This function is there to pass data into fragment from another fragment
    override val arguments: Bundle
        get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is stored as a
        // Parcelable. A type implementing neither makes reading arguments throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(CategoryFragmentArguments::class.java)) {
            result.putParcelable("categoryFrag", this.categoryFrag as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(
                CategoryFragmentArguments::class.java
            )
        ) {
            result.putSerializable("categoryFrag", this.categoryFrag as Serializable)
        } else {
            throw UnsupportedOperationException(
                CategoryFragmentArguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }

        return result
    }

    /**
     * Two actions are equal exactly when their arguments are equal, and hashCode uses that same
     * value, so equal actions hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToCategoryFragmentAction) return false

        if (categoryFrag != other.categoryFrag) return false
        return true
    }

    override fun hashCode(): Int {
        return categoryFrag.hashCode()
    }

    override fun toString(): String {
        return "ActionToCategoryFragment(categoryFrag=$categoryFrag)"
    }
}
