/*
 * Fills in a confirmation alert by changing the AlertBuilder handed to it, with texts and button
 * handlers picked by type. Type 0 treats fragment as AskCoachFragment and binding as
 * AskCoachBinding. Every other value treats them as ProductListFragment and DetailScreenBinding,
 * so a mismatched pair throws ClassCastException when invoked. In both branches the negative
 * button carries the acting answer and the positive button carries "no".
 */
package app.ui.sheet

import androidx.fragment.app.Fragment
import app.databinding.AskCoachBinding
import app.databinding.DetailScreenBinding
import androidx.viewbinding.ViewBinding as LayoutBinding
import alert.AlertBuilder
import app.product.list.DialogIgnoreAction
import app.util2.CommonUtils.Companion.setNegativeAction
import app.util2.CommonUtils.Companion.setPositiveAction
import com.zenlelor.fit.R
import com.zenlelor.fit.ui.askcoach.AskCoachFragment
import com.zenlelor.fit.ui.shopping.product.FilterApplyListener
import com.zenlelor.fit.ui.shopping.product.ProductListFragment

/**
 * Implements Function1 so an instance can be passed directly as an AlertBuilder configuration
 * function.
 */
class AlertConfigurer(
    val fragment: Fragment,
    val binding: LayoutBinding,
    val type:Int,
) : Function1<AlertBuilder, Unit> {
    override fun invoke(alert: AlertBuilder) {
        // Only 0 selects Ask Coach; 1, 2 or -1 all fall to the product-list branch.
        when (type) {
            0 -> {
                alert.params.apply {
                    cancelable = false
                    title = (fragment as AskCoachFragment).getString(R.string.exit_sure)
                }
                fragment.apply {
                    // Answering "yes" resets the Ask Coach form through AskCoachResetHandler.
                    alert.setNegativeAction(getString(R.string.yes),AskCoachResetHandler(binding as AskCoachBinding)
                    )
                }
                alert.apply {
                    // "No" uses DismissClickHandler, whose invoke is empty, so the form stays as
                    // it is.
                    alert.setPositiveAction(fragment.getString(R.string.no), DismissClickHandler)
                }
            }
            else -> {
                alert.params.apply {
                    cancelable = false
                    title =
                        (fragment as ProductListFragment).getString(R.string.current_changes_ignored)
                }
                fragment.apply {
                    // "Ignore" passes both the cast fragment and the cast binding to
                    // FilterApplyListener.
                    alert.setNegativeAction(getString(R.string.ignore),FilterApplyListener(fragment as ProductListFragment,binding as DetailScreenBinding)
                    )
                }
                alert.apply {
                    alert.setPositiveAction(fragment.getString(R.string.no), DialogIgnoreAction
                    )
                }
            }
        }
    }

}
