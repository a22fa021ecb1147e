package fragments

import androidx.fragment.app.Fragment

/** A holder of a fragment's view binding, which is dropped when the fragment's view is destroyed. */
interface FragmentHost {
    val fragment: Fragment

    fun clearBinding()
}
