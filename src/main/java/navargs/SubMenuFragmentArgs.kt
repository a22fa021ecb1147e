/*
 * Carries the sub-menu screen's optional category through a Bundle under the key shoppingMenu,
 * which toBundle writes and fromBundle reads back.
 */
package navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenlelor.fit.data.shopping.ShoppingMenu

/**
 * The sub-menu's argument: the tapped category, whose children the screen lists. It may be absent.
 */
data class SubMenuFragmentArgs(val shoppingMenu: ShoppingMenu? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("shoppingMenu", shoppingMenu as Parcelable?) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubMenuFragmentArgs {
            // The class loader lets the bundle unparcel ShoppingMenu.
            bundle.classLoader = SubMenuFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val shoppingMenu = if (bundle.containsKey("shoppingMenu")) {
                bundle.getParcelable<ShoppingMenu>("shoppingMenu")
            } else {
                null
            }
            return SubMenuFragmentArgs(shoppingMenu)
        }
    }
}
