package app.ui.common

import android.view.View
import com.zenlelor.fit.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Kind 0 reshapes the background when the sheet expands, and other kinds cancel the dialog when it
 * is hidden. The target must be a BottomSheetFragment for kind 0, or an X5.f_2 otherwise.
 */
class BottomSheetStateCallback(
    private val kind: Int,
    private val target: Any
) : X5.b_2() {
    override fun c(view: View, newState: Int) {
        when (kind) {
            0 -> {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    val fragment = target as BottomSheetFragment
                    // Builds a drawable from the app bottom-sheet shape style and copies several
                    // properties from the current background.
                    val model = q6.k.a(fragment.k(), 0, R.style.ShapeAppearance_App_BottomSheetDialog).a()
                    // The current background must be a q6.g_2, or this cast throws.
                    val background = view.background as q6.g_2
                    val materialShapeDrawable = q6.g_2(model)
                    materialShapeDrawable.k(fragment.k())
                    materialShapeDrawable.n(background.a.c)
                    materialShapeDrawable.setTintList(background.a.e)
                    materialShapeDrawable.m(background.a.m)
                    materialShapeDrawable.a.j = background.a.j
                    materialShapeDrawable.invalidateSelf()
                    materialShapeDrawable.s(background.a.d)
                    view.background = materialShapeDrawable
                }
            }
            else -> {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    (target as X5.f_2).cancel()
                }
            }
        }
    }

    /**
     * No kind reacts to sliding.
     */
    override fun b(view: View) {
        when (kind) {
            else -> { }
        }
    }
}
