package app.ui.common

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenlelor.fit.R

/**
 * expanded picks show listener kind 0, which is full height, or kind 1, which is content height.
 * content builds the root view.
 */
class BottomSheetFragment(
    private val expanded: Boolean,
    private val content: (LayoutInflater, BottomSheetFragment) -> View,
) : X5.g_2() {
    override fun b0(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun C(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return content.invoke(inflater, this)
    }

    override fun L() {
        super.L()
        // The root view's parent must be a ViewGroup. Its height is forced to match the parent.
        if (expanded) {
            (U().parent as ViewGroup).let {
                it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    override fun c0(savedInstanceState: Bundle?): Dialog {
        // Uses the same theme that b0 returns.
        return X5.f_2(T(), R.style.BottomSheetDialogTheme)
            .apply {
                if (expanded) {
                    setOnShowListener(BottomSheetShowListener(this@BottomSheetFragment, 0))
                } else {
                    setOnShowListener(BottomSheetShowListener(this@BottomSheetFragment, 1))
                }
            }
    }
}
