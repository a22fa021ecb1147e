/*
 * Changes the quantity on the product detail screen. Action 0 decrements the fragment's quantity
 * and any other code increments it; both then write the value to the quantity text view.
 */
package app.productdetail

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.zenlelor.fit.ui.shopping.productdetail.ProductDetailFragment

class QuantityClickListener(val fragment: ProductDetailFragment, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                view as AppCompatImageView
                with(fragment) {
                    // Decrementing stops at 1; the other action increments with no upper bound.
                    if (quantity > 1) {
                        quantity--
                    }
                    // The text is rewritten even when nothing changed: a decrement at 1 leaves the
                    // quantity at 1 and shows 1 again.
                    binding.textViewProductDetailQuantityCount.text = quantity.toString()
                }
            }
            else -> {
                view as AppCompatImageView
                with(fragment) {
                    quantity += 1
                    binding.textViewProductDetailQuantityCount.text = quantity.toString()
                }
            }
        }
    }
}
