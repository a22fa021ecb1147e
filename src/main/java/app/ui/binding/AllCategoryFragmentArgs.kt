/*
 * Builds the navigation argument holding a filter id from a Bundle, and uses 0 when the bundle has
 * no filterId key.
 */
package app.ui.binding

import android.os.Bundle
import androidx.navigation.NavArgs

data class AllCategoryFragmentArgs(
    val filterId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AllCategoryFragmentArgs {
            bundle.classLoader = AllCategoryFragmentArgs::class.java.classLoader
            return AllCategoryFragmentArgs(
                if (bundle.containsKey("filterId")) bundle.getInt("filterId") else 0
            )
        }
    }
}
