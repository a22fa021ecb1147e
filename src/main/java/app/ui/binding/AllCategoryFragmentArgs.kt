package app.ui.binding

import android.os.Bundle
import s1.f_2

data class AllCategoryFragmentArgs(
    val filterId: Int
) : f_2 {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AllCategoryFragmentArgs {
            bundle.classLoader = AllCategoryFragmentArgs::class.java.classLoader
            // A bundle without "filterId" yields 0 instead of failing.
            return AllCategoryFragmentArgs(
                if (bundle.containsKey("filterId")) bundle.getInt("filterId") else 0
            )
        }
    }
}
