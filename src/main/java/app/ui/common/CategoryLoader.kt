package app.ui.common

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Shows a [BottomSheetFragment] whose view [content] builds: full height when [expanded], content
 * height otherwise. Returns the sheet so the caller can dismiss it.
 */
object CategoryLoader {
    @JvmStatic
    fun show(fragmentManager: FragmentManager, expanded: Boolean, content: (LayoutInflater, BottomSheetFragment) -> Any): BottomSheetFragment =
        BottomSheetFragment(expanded, content).also { it.show(fragmentManager, BottomSheetFragment::class.java.simpleName) }

    @JvmStatic
    fun load(fragmentManager: FragmentManager, expanded: Boolean, content: (LayoutInflater, BottomSheetFragment) -> Any) =
        show(fragmentManager, expanded, content)

    @JvmStatic
    fun load(activity: FragmentActivity, expanded: Boolean, content: (LayoutInflater, BottomSheetFragment) -> Any) =
        show(activity.supportFragmentManager, expanded, content)

    @JvmStatic
    fun showSheet(fragmentManager: FragmentManager, expanded: Boolean, content: (LayoutInflater, BottomSheetFragment) -> Any) =
        show(fragmentManager, expanded, content)
}
