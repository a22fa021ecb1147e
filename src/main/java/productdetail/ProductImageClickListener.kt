package productdetail

import android.view.View

/** Tap on a product image row: the tap is taken by the row and opens nothing further. */
class ProductImageClickListener : View.OnClickListener {
    override fun onClick(view: View?) = Unit
}
