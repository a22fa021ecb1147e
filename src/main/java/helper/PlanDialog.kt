package helper

import androidx.fragment.app.FragmentManager
import app.ui.common.BottomSheetFragment
import app.ui.common.CategoryLoader

/** Opens the add-to-plan sheet; [content] builds the view of the shown sheet. */
fun openPlanDialog(
    fragmentManager: FragmentManager,
    expanded: Boolean,
    content: (BottomSheetFragment) -> Any,
): BottomSheetFragment = CategoryLoader.show(fragmentManager, expanded) { _, sheet -> content(sheet) }
