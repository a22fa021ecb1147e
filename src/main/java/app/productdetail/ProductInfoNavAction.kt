/*
 * Navigation directions from the product detail screen to the product info screen, carrying one
 * Info value under the productInfo key that ProductInfoFragmentArgs.fromBundle reads.
 */
package app.productdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenlelor.fit.data.shopping.Info
import java.io.Serializable

data class ProductInfoNavAction(private val productInfo: Info) : NavDirections {

    override val actionId: Int
        get() = 2131361875

    /**
     * A new Bundle is built on each access. Parcelable is chosen when Info implements both
     * interfaces, and an Info implementing neither throws UnsupportedOperationException.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Info::class.java)) {
            result.putParcelable("productInfo", this.productInfo as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Info::class.java)) {
                throw UnsupportedOperationException(Info::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                result.putSerializable("productInfo", this.productInfo as Serializable)
            }
        }
        return result
    }

    override fun toString(): String =
        "ActionProductDetailFragmentToProductInfoFragment(productInfo=$productInfo)"
}
