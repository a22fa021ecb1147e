package app.product.list

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProductListFragmentArgs(
   val categoryId: String,
) : NavArgs
{
   companion object
   {
       @JvmStatic
       fun fromBundle(bundle: Bundle): ProductListFragmentArgs
       {
         // Set before reading so parcelled values in the bundle can be unpacked.
         bundle.classLoader = ProductListFragmentArgs::class.java.classLoader
         // A missing key and a null value both throw, since categoryId is non-null and has no
         // default.
         if(bundle.containsKey("categoryId"))
         {
            val lifecycleOwner = bundle.getString("categoryId") ?: throw IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.")
            return ProductListFragmentArgs(lifecycleOwner)
         }
         else
         {
            throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
         }
      }
   }
}
