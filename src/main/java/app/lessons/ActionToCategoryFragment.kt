/*
 * Packages a CategoryFragmentArguments value as a navigation action. actionId names the navigation
 * route, and arguments builds a fresh Bundle on each read through toBundle. Equality, hash and
 * text all depend on args alone, so two actions with equal args compare equal.
 */
package app.lessons

import android.os.Bundle
import android.os.Parcelable
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.CategoryFragmentArguments
import java.io.Serializable
import navigation.NavigationAction

class ActionToCategoryFragment(val args: CategoryFragmentArguments) : NavigationAction {

    override val actionId: Int
        get() = R.id.action_toCategoryFragment

    override val arguments: Bundle
        get() = toBundle()

    fun toBundle(): Bundle {
        val result = Bundle()
        // The check runs on the declared class, not on the runtime object, so every call takes the
        // same branch. Parcelable is preferred when both interfaces apply.
        if (Parcelable::class.java.isAssignableFrom(CategoryFragmentArguments::class.java)) {
            result.putParcelable("categoryFrag", this.args as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CategoryFragmentArguments::class.java)) {
            result.putSerializable("categoryFrag", this.args as Serializable)
        } else {
            throw UnsupportedOperationException(CategoryFragmentArguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToCategoryFragment) return false
        return if (this.args != other.args) false else true
    }

    override fun hashCode(): Int {
        return this.args.hashCode()
    }

    override fun toString(): String {
        return "ActionToCategoryFragment(categoryFrag=${args})"
    }
}
