package shopping

import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconLabelBinding

/**
 * Row holder of the shop menu list (MenuAdapter's ShoppingMenu kind).
 */
class ShoppingMenuViewHolder(val binding: IconLabelBinding) : RecyclerView.ViewHolder(binding.root)
