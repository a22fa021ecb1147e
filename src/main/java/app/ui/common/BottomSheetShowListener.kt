package app.ui.common

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenlelor.fit.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Expands the sheet once it is shown. Kind 0 makes it full height, while other kinds keep the
 * content height and register a state callback.
 */
class BottomSheetShowListener(
    private val fragment: BottomSheetFragment,
    private val kind: Int,
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        when (kind) {
            0 -> {
                // The dialog must be an X5.f_2, as BottomSheetFragment.c0 creates it, or this cast
                // throws.
                val bottomSheetDialog = di as X5.f_2
                val behavior = bottomSheetDialog.findViewById<FrameLayout>(R.id.container)
                // Without a container view, nothing is changed.
                behavior?.let {
                    it.setBackgroundColor(I.b_2.a(fragment.T(), R.color.transparent))
                    val state: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(it)
                    it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    state.H(BottomSheetBehavior.STATE_EXPANDED)
                    state.J = true
                }
            }
            else -> {
                val bottomSheetDialog = di as X5.f_2
                val behavior = bottomSheetDialog.findViewById<FrameLayout>(R.id.container)
                behavior?.let {
                    val state = BottomSheetBehavior.from(it)
                    it.minimumHeight = ViewGroup.LayoutParams.WRAP_CONTENT
                    state.H(BottomSheetBehavior.STATE_EXPANDED)
                    state.J = true
                    // Callback kind 0 restyles the sheet background each time it reaches the
                    // expanded state.
                    val callback = BottomSheetStateCallback(0, fragment)
                    val callbacks = state.W
                    if (!callbacks.contains(callback)) {
                        callbacks.add(callback)
                    }
                }
            }
        }
    }
}
