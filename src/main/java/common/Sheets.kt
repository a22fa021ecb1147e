/*
 * Shows bottom sheets through CategoryLoader.show, which takes the fragment manager, whether the
 * sheet opens expanded, and a builder given the inflater and the sheet. notLoggedinDialog,
 * showSheet and ContextActions.run pass a caller's builder on unchanged, but cast its nullable
 * result to Any, so a builder that returns null throws at that cast. SheetLauncher builds its own
 * content in code: a question and two buttons.
 */
package common

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import app.ui.common.BottomSheetFragment
import app.ui.common.CategoryLoader
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.zenlelor.fit.R

/** The login/register sheet shown to guests; [content] builds it (SheetContentBuilder 1, 2, 3). */
fun notLoggedinDialog(
    fragmentManager: FragmentManager,
    expanded: Boolean,
    content: (LayoutInflater, BottomSheetFragment) -> Any?,
): BottomSheetFragment = CategoryLoader.show(fragmentManager, expanded) { inflater, sheet -> content(inflater, sheet) as Any }

/** A bottom sheet whose view [content] builds. */
fun showSheet(
    fragmentManager: FragmentManager,
    expanded: Boolean,
    content: (LayoutInflater, BottomSheetFragment) -> Any?,
): BottomSheetFragment = CategoryLoader.show(fragmentManager, expanded) { inflater, sheet -> content(inflater, sheet) as Any }

/** The category screen's sheets (filter and sort), built by [content]. */
object ContextActions {
    /**
     * Same path as showSheet; only the name differs for the category screen's callers.
     */
    fun run(
        fragmentManager: FragmentManager,
        expanded: Boolean,
        content: (LayoutInflater, BottomSheetFragment) -> Any?,
    ): BottomSheetFragment = CategoryLoader.show(fragmentManager, expanded) { inflater, sheet -> content(inflater, sheet) as Any }
}

/** The exit sheet of a tab root's back press: "yes" runs [onClose], "no" closes the sheet. */
object SheetLauncher {
    /**
     * The builder's LinearLayout is returned as the sheet's content, and expanded is passed on as
     * given.
     */
    fun show(fragmentManager: FragmentManager, expanded: Boolean, onClose: () -> Unit): BottomSheetFragment =
        CategoryLoader.show(fragmentManager, expanded) { inflater, sheet ->
            val context = inflater.context
            val padding = context.resources.getDimensionPixelSize(R.dimen.space_12)
            // Children stack in the order they are added: the question, then yes, then no.
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, padding, padding, padding)
                addView(MaterialTextView(context).apply { setText(R.string.exit_app_question) })
                addView(MaterialButton(context).apply {
                    setText(R.string.txt_yes)
                    setOnClickListener {
                        // The sheet is dismissed before onClose runs, so the callback is the last
                        // thing the tap does.
                        sheet.dismiss()
                        onClose()
                    }
                })
                addView(MaterialButton(context).apply {
                    setText(R.string.txt_no)
                    setOnClickListener { sheet.dismiss() }
                })
            }
        }
}
