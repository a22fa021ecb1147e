package delegate

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import binding.FragmentBindingDelegate

/** `private val binding by viewBinding(XBinding::bind)` (same as viewbinding.viewBinding). */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T): FragmentBindingDelegate<T> =
    FragmentBindingDelegate(this, viewBindingFactory)
