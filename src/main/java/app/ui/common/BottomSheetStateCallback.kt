package app.ui.common

import android.view.View
import com.zenlelor.fit.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * Kind 0 reshapes the background when the sheet expands, and other kinds cancel the dialog when it
 * is hidden. The target must be a BottomSheetFragment for kind 0, or a BottomSheetDialog otherwise.
 */
class BottomSheetStateCallback(
    private val kind: Int,
    private val target: Any
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(view: View, newState: Int) {
        when (kind) {
            0 -> {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    val fragment = target as BottomSheetFragment
                    // Builds a drawable from the app bottom-sheet shape style and copies several
                    // properties from the current background.
                    val model = ShapeAppearanceModel.builder(fragment.requireContext(), 0, R.style.ShapeAppearance_App_BottomSheetDialog).build()
                    // The current background must be a MaterialShapeDrawable, or this cast throws.
                    val background = view.background as MaterialShapeDrawable
                    val materialShapeDrawable = MaterialShapeDrawable(model)
                    materialShapeDrawable.initializeElevationOverlay(fragment.requireContext())
                    materialShapeDrawable.fillColor = background.fillColor
                    materialShapeDrawable.setTintList(background.tintList)
                    materialShapeDrawable.elevation = background.elevation
                    materialShapeDrawable.strokeWidth = background.strokeWidth
                    materialShapeDrawable.invalidateSelf()
                    materialShapeDrawable.strokeColor = background.strokeColor
                    view.background = materialShapeDrawable
                }
            }
            else -> {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    (target as BottomSheetDialog).cancel()
                }
            }
        }
    }

    /**
     * No kind reacts to sliding.
     */
    override fun onSlide(view: View, slideOffset: Float) {
        when (kind) {
            else -> { }
        }
    }
}
