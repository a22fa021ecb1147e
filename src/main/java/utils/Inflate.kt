package utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import viewholder.BindingViewHolder

/** Inflates an item binding into this parent (not attached) and wraps it in a holder (viewbinding.inflate). */
fun <T : ViewBinding> ViewGroup.inflate(
    inflater: (LayoutInflater, ViewGroup, Boolean) -> T,
): BindingViewHolder<T> = BindingViewHolder(inflater(LayoutInflater.from(context), this, false))
