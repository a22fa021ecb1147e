package app.ui.sheet

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import com.google.android.exoplayer2.ui.TrackSelectionView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.internal.NavigationMenuItemView
import com.zenlelor.fit.data.profile.PlanDetail
import com.zenlelor.fit.ui.askcoach.AskCoachFragment
import com.zenlelor.fit.ui.askcoach.CreatePlanSuccessFragment
import com.google.android.material.button.MaterialButton
import androidx.navigation.fragment.NavHostFragment as AppHelpers
import callback.ClickCallback

/**
 * Shared click listener; [type] selects which kind of [owner] handles the click.
 */
class AskCoachClickListener(
    val type: Int,
    val owner: Any,
) : View.OnClickListener {

    /**
     * Each branch casts owner, and sometimes view, to the type it expects, so a listener built
     * with a mismatched type and owner throws ClassCastException on the first click.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val fragment = owner as AskCoachFragment
                val imageView = view as ImageView
                fragment.adapter?.dismiss()
            }
            1 -> {
                val fragment2 = owner as CreatePlanSuccessFragment
                val materialButton = view as MaterialButton

                // If the plan has no id the click does nothing and there is no navigation.
                val planId = fragment2.navArgs
                    .createPlan
                    .planId ?: return

                AppHelpers.findNavController(fragment2).navigate(
                    ActionCreatePlanSuccessToPlanDetail(
                        PlanDetail(planId, fromAskCoach = true)
                    )
                )
            }
            2 -> {
                val dialog = owner as BottomSheetDialog
                // The theme's close-on-touch-outside flag is read on each click; the dialog keeps
                // its own cancelable flags private.
                val attributes = dialog.getContext().obtainStyledAttributes(
                    intArrayOf(android.R.attr.windowCloseOnTouchOutside)
                )
                // Defaults to true when the theme leaves the attribute unset.
                val cancelOnTouchOutside = attributes.getBoolean(0, true)
                attributes.recycle()
                // Cancels only when the dialog is showing and allows closing on an outside touch.
                if (dialog.isShowing && cancelOnTouchOutside) {
                    dialog.cancel()
                }
            }
            3 -> {
                val holder = owner as AlertDialog
                // The buttons' messages are private to the dialog; what a click can still do from
                // here is close it, as the dialog's own button handler does after every click.
                holder.dismiss()
            }
            4 -> {
                val fragment5 = owner as MenuBuilder
                val navigationItemView = view as NavigationMenuItemView
                val menuItemImpl = navigationItemView.itemData
                // The item is checked only when the menu handles the action itself.
                if (fragment5.performItemAction(menuItemImpl, 0)) {
                    menuItemImpl.isChecked = true
                }
            }
            5 -> {
                val fragment6 = owner as ClickCallback
                fragment6.onCall()
            }
            6 -> {
                val fragment7 = owner as Toolbar
                // Does nothing when no action view is expanded.
                fragment7.collapseActionView()
            }
            else -> {
                val fragment8 = owner as TrackSelectionView
                val map = fragment8.overrides
                // The rows keep their checked state privately in the view; what a click can change
                // from outside is the public overrides map. The disable row (first child) and the
                // default row (third child) both clear every override.
                if (view === fragment8.getChildAt(0) || view === fragment8.getChildAt(2)) {
                    map.clear()
                }
            }
        }
    }
}
