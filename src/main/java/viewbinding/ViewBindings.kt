package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import binding.FragmentBindingDelegate
import viewholder.BindingViewHolder

/** `private val binding by viewBinding(XBinding::bind)` in a fragment. */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T): FragmentBindingDelegate<T> =
    FragmentBindingDelegate(this, viewBindingFactory)

fun <T : ViewBinding> Fragment.createViewBindingProperty(viewBindingFactory: (View) -> T): FragmentBindingDelegate<T> =
    FragmentBindingDelegate(this, viewBindingFactory)

/** Inflates an item binding into this parent (not attached) and wraps it in a holder. */
fun <T : ViewBinding> ViewGroup.inflate(
    inflater: (LayoutInflater, ViewGroup, Boolean) -> T,
): BindingViewHolder<T> = BindingViewHolder(inflater(LayoutInflater.from(context), this, false))

fun <T : ViewBinding> ViewGroup.viewBinding(
    inflater: (LayoutInflater, ViewGroup, Boolean) -> T,
): BindingViewHolder<T> = inflate(inflater)
