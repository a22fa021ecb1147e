/*
 * Reads the productInfo navigation argument from a Bundle into a typed args object, the
 * counterpart of what ProductInfoNavAction puts in.
 */
package app.productdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenlelor.fit.data.shopping.Info
import java.io.Serializable

data class ProductInfoFragmentArgs(val productInfo: Info) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductInfoFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel the Info class.
            bundle.classLoader = ProductInfoFragmentArgs::class.java.classLoader
            return if (bundle.containsKey("productInfo")) {
                // The check is on the Info class rather than on the stored value, so for a given
                // Info type the result never changes.
                if (Parcelable::class.java.isAssignableFrom(Info::class.java)
                    || Serializable::class.java.isAssignableFrom(Info::class.java)
                ) {
                    // A present key with a null value throws IllegalArgumentException, and a value
                    // of another type fails the cast.
                    val info: Info = (bundle.get("productInfo") ?: throw IllegalArgumentException(
                        "Argument \"productInfo\" is marked as non-null but was passed a null value."
                    )) as Info
                    ProductInfoFragmentArgs(info)
                } else {
                    throw UnsupportedOperationException(
                        Info::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"productInfo\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
