package viewholder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A RecyclerView holder that keeps the view binding of its item view. */
open class BindingViewHolder<out B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
