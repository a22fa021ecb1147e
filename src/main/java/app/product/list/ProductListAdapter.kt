/*
 * A RecyclerView ListAdapter for Products rows, with DiffUtil comparing lists through the callback
 * passed in; ITEM_CALLBACK is the shared one. onCreateViewHolder inflates a row layout and binds
 * its views by id, and onBindViewHolder fills each row. Binding first resets discount, shipping
 * icon and old price, then fills name, price and category. For a product with a special price it
 * shows both prices and a computed discount percentage. Row taps go to an ItemClickAction built
 * from the holder's adapter, the product and the holder.
 */
package app.product.list

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.databinding.ProductItemBinding
import app.ui.binding.CourseProductDiffCallback
import app.ui.binding.ItemClickAction
import app.ui.binding.NoOpItemAction
import com.zenlelor.fit.data.shopping.Products
import com.zenlelor.fit.extensions.loadImage
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import views.ViewVisibility

class ProductListAdapter(config: DiffUtil.ItemCallback<Products>) : ListAdapter<Products, ProductViewHolder>(config) {

    /** Called with the tapped product and its position; does nothing until the screen sets one. */
    @JvmField
    var clickHandler: (Any?, Any?) -> Any? = NoOpItemAction(1)

    companion object {
        // An unchecked cast of CourseProductDiffCallback(1) to the Products callback type; no
        // element types are checked here.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val ITEM_CALLBACK = CourseProductDiffCallback(1) as DiffUtil.ItemCallback<Products>
    }

    /** Shows the given rows (an empty list leaves the list empty). */
    fun addFooterAndSubmitList(list: List<Products>) {
        // Only submits the list; no extra row is added, and ListAdapter diffs it against the
        // current list.
        submitList(list)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val products: Products? = getItem(position)
        if (products != null) {
            val binding = holder.binding
            (binding.discountText as MaterialTextView).visibility = View.GONE
            val freeShippingIcon = binding.freeShippingIcon as AppCompatImageView
            ViewVisibility.show(freeShippingIcon)
            val oldPriceText: TextView = binding.oldPriceText as MaterialTextView
            oldPriceText.text = ""
            (binding.nameText as MaterialTextView).text = products.name
            val price = products.price
            val priceText: TextView = binding.priceText as MaterialTextView
            priceText.text = price
            binding.categoryText.text = products.categoryName
            // Any special other than the exact string "false", including null, takes the
            // special-price path.
            val noSpecialPrice = products.special == "false"
            val adapter = holder.adapter
            if (!noSpecialPrice) {
                // The special becomes the main price and the regular price moves to the
                // struck-through old-price text.
                priceText.text = products.special
                oldPriceText.text = products.price
                oldPriceText.paintFlags = oldPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                val special = products.special
                val regularPrice = products.price
                // Prices come formatted like "1.299,99 ₺"; normalize them before parsing.
                val specialValue = special
                    ?.replace(".", "")
                    ?.replace(",", ".")
                    ?.replace("\u20ba", "")
                    ?.trim()
                val priceValue = regularPrice
                    ?.replace(".", "")
                    ?.replace(",", ".")
                    ?.replace("\u20ba", "")
                    ?.trim()
                val specialNumber = specialValue?.toDoubleOrNull()
                val priceNumber = priceValue?.toDoubleOrNull()
                // Example: "1.299,99 ₺" becomes 1299.99 and "999,99 ₺" becomes 999.99, so (1299.99
                // - 999.99) / 1299.99 * 100 ≈ 23.08. The zero check keeps a 0 price from being a
                // divisor.
                val discount = if (specialNumber != null && priceNumber != null && priceNumber != 0.0) {
                    (priceNumber - specialNumber) / priceNumber * 100
                } else {
                    0.0
                }
                // Only a nonzero result shows discountText; toInt() truncates toward zero, so
                // 23.08 is shown as 23.
                if (discount != 0.0) {
                    val discountText = binding.discountText as MaterialTextView
                    discountText.text = discountText.context.getString(2132017621) +
                        discountText.context.getString(2132017336, discount.toInt())
                    discountText.visibility = View.VISIBLE
                }
            }
            // Only an explicit false hides the icon; null keeps it visible as set above.
            if (products.isShippingFree == false) {
                ViewVisibility.hide(freeShippingIcon)
            }
            // Built on every bind, so a tap reports the product currently shown in this reused
            // row.
            val clickAction = ItemClickAction(adapter, products, holder, 5)
            binding.rootLayout.setOnClickListener(clickAction)
            val productImage = binding.productImage as ShapeableImageView
            val image = products.image
            val context = productImage.context
            // The drawable is passed to loadImage together with the product's image.
            productImage.loadImage(image, ContextCompat.getDrawable(context, 2131230868))
        }
    }

    /**
     * Throws NullPointerException naming the first required row view not found in the inflated
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558558, parent, false)
        // Bind the item views; the id of the first missing one is reported below.
        var missingId = 2131362273
        val freeShippingIcon = ViewBindings.findChildViewById<View>(view, 2131362273) as AppCompatImageView?
        if (freeShippingIcon != null) {
            missingId = 2131362281
            val productImage = ViewBindings.findChildViewById<View>(view, 2131362281) as ShapeableImageView?
            if (productImage != null) {
                missingId = 2131362788
                val categoryText = ViewBindings.findChildViewById<View>(view, 2131362788) as MaterialTextView?
                if (categoryText != null) {
                    missingId = 2131362808
                    val discountText = ViewBindings.findChildViewById<View>(view, 2131362808) as MaterialTextView?
                    if (discountText != null) {
                        missingId = 2131362841
                        val priceText = ViewBindings.findChildViewById<View>(view, 2131362841) as MaterialTextView?
                        if (priceText != null) {
                            missingId = 2131362849
                            val nameText = ViewBindings.findChildViewById<View>(view, 2131362849) as MaterialTextView?
                            if (nameText != null) {
                                missingId = 2131362850
                                // This view must exist but is not stored in ProductItemBinding.
                                if (ViewBindings.findChildViewById<View>(view, 2131362850) as MaterialTextView? != null) {
                                    missingId = 2131362854
                                    val oldPriceText = ViewBindings.findChildViewById<View>(view, 2131362854) as MaterialTextView?
                                    if (oldPriceText != null) {
                                        // The row layout's root must be a ConstraintLayout, or
                                        // this cast throws ClassCastException.
                                        val binding = ProductItemBinding(
                                            view as ConstraintLayout, freeShippingIcon, productImage,
                                            categoryText, discountText, priceText, nameText, oldPriceText
                                        )
                                        return ProductViewHolder(this, binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
