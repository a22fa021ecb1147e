/*
 * Provides a base bottom-sheet dialog fragment that either builds its view through the content
 * lambda or leaves view creation to a subclass. The expanded flag steers both setup paths.
 * onCreateDialog picks the show-listener kind from it, 0 when expanded and 1 otherwise. onStart
 * stretches the sheet's parent to full height when it is set.
 */
package app.ui.common

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenlelor.fit.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BottomSheetFragment(
    private val expanded: Boolean = false,
    private val content: ((LayoutInflater, BottomSheetFragment) -> Any)? = null,
) : BottomSheetDialogFragment() {
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * content must return a View or null; any other result makes the cast below throw.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A subclass without content builds its own view.
        return content?.invoke(inflater, this) as View? ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        if (expanded) {
            (requireView().parent as ViewGroup).let {
                it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the same theme that getTheme returns.
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
            .apply {
                if (expanded) {
                    setOnShowListener(BottomSheetShowListener(this@BottomSheetFragment, 0))
                } else {
                    setOnShowListener(BottomSheetShowListener(this@BottomSheetFragment, 1))
                }
            }
    }
}
