package app.product.list

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductItemBinding

/**
 * A product row; it keeps its adapter, whose click handler the row's click calls.
 */
class ProductViewHolder(
    val adapter: ProductListAdapter,
    val binding: ProductItemBinding,
) : RecyclerView.ViewHolder(binding.root)
