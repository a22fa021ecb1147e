/*
 * A zero-argument callback that shows binding.subtitleView if any option is checked and hides it
 * otherwise, and it always returns Unit. Both branches use the same firstOrNull test on the
 * checked flag; they differ only in how the option list is read from source.
 */
package app.product.list

import app.databinding.DetailScreenBinding
import com.zenlelor.fit.data.shopping.FilterOptions
import com.zenlelor.fit.data.shopping.Option
import views.ViewVisibility
import java.util.ArrayList

/**
 * type 0 takes a FilterOptions and type 1 takes an ArrayList of Option. Both refresh
 * clear-choices.
 */
class FilterStateTask private constructor(
    @JvmField val type: Int,
    @JvmField val source: Any?,
    @JvmField val target: Any?,
) : () -> Any? {

    /**
     * The binding is stored as target; type comes last here but first in the private constructor.
     */
    constructor(source: Any?, binding: DetailScreenBinding, type: Int) : this(type, source, binding)

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                // Only checked == true counts, so null flags and an empty options list hide the
                // view.
                val checkedOption = (source as FilterOptions).options.firstOrNull { it.checked == true }
                val binding = target as DetailScreenBinding
                if (checkedOption == null) {
                    ViewVisibility.hide(binding.subtitleView)
                } else {
                    ViewVisibility.show(binding.subtitleView)
                }
                return Unit
            }
            else -> {
                // Elements are cast to Option as the search goes, so a non-Option element throws
                // ClassCastException unless an earlier one already matched.
                val checkedOption = (source as ArrayList<*>).firstOrNull { (it as Option).checked == true }
                val binding = target as DetailScreenBinding
                if (checkedOption == null) {
                    ViewVisibility.hide(binding.subtitleView)
                } else {
                    ViewVisibility.show(binding.subtitleView)
                }
                return Unit
            }
        }
    }
}
