/*
 * Configures a bottom-sheet dialog once it is shown, with kind chosen by
 * BottomSheetFragment.onCreateDialog. Both kinds find the Material design_bottom_sheet frame in
 * the dialog, open it fully expanded and set it to skip the collapsed state. Kind 0 also makes the
 * frame transparent and full height. Kind 1 instead sets a minimum height and registers a
 * BottomSheetStateCallback that reshapes the sheet's background when it expands.
 */
package app.ui.common

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenlelor.fit.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.content.ContextCompat

class BottomSheetShowListener(
    private val fragment: BottomSheetFragment,
    private val kind: Int,
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        when (kind) {
            0 -> {
                // The dialog must be a BottomSheetDialog, as BottomSheetFragment.onCreateDialog creates
                // it, or this cast throws.
                val bottomSheetDialog = di as BottomSheetDialog
                val behavior = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                // If the dialog has no design_bottom_sheet frame, nothing is changed.
                behavior?.let {
                    it.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.transparent))
                    val state: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(it)
                    it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    state.state = BottomSheetBehavior.STATE_EXPANDED
                    state.skipCollapsed = true
                }
            }
            else -> {
                val bottomSheetDialog = di as BottomSheetDialog
                val behavior = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                behavior?.let {
                    val state = BottomSheetBehavior.from(it)
                    it.minimumHeight = ViewGroup.LayoutParams.WRAP_CONTENT
                    state.state = BottomSheetBehavior.STATE_EXPANDED
                    state.skipCollapsed = true
                    // Kind 0 of the callback needs a BottomSheetFragment as target, because it
                    // reads the fragment's context to build the new shape.
                    val callback = BottomSheetStateCallback(0, fragment)
                    // addBottomSheetCallback adds it only when it is not registered yet.
                    state.addBottomSheetCallback(callback)
                }
            }
        }
    }
}
