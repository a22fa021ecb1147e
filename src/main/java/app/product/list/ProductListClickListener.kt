package app.product.list

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.navigation.fragment.findNavController
import app.ui.common.CategoryLoader
import com.zenlelor.fit.ui.shopping.product.ProductListFragment

/**
 * type picks both the action and the view class the click must come from; a mismatched view throws
 * ClassCastException.
 */
class ProductListClickListener(
   private val fragment: ProductListFragment,
   private val type: Int,
) : View.OnClickListener
{
   override fun onClick(view: View)
   {
      when(type)
      {
         0 -> {
            view as AppCompatEditText
            fragment.navigator.openSearch(fragment.requireActivity())
         }

         1 -> {
            view as FrameLayout
            // Nothing opens until errorState holds a value.
            val list = fragment.viewModel.errorState.value ?: return
            CategoryLoader.show(fragment.requireActivity().supportFragmentManager, false, FilterSheetBuilder(list, fragment
            ))
         }

         2 -> {
            view as FrameLayout
            // Nothing opens while there are no filter groups.
            val list = fragment.viewModel.filtersLiveData.value?.takeIf { it.isNotEmpty() } ?: return
            CategoryLoader.show(fragment.requireActivity().supportFragmentManager, true, FilterSheetBuilder(fragment, list
            ))
         }

         else -> {
            view as ImageView
            fragment.findNavController().navigateUp()
         }
      }
   }
}
