/*
 * Enables a submit control only while a text field is non-empty, for one of three screens chosen
 * by kind, which also decides how context is cast. The secondary constructor fixes kind 0 for the
 * create-plan fragment. Kind 1 also shows the cancel icon only when there is text.
 */
package app.ui.sheet

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.databinding.AskCoachBinding
import app.databinding.TabbedPagerBinding
import com.zenlelor.fit.ui.askcoach.AskCoachCreatePlanFragment
import com.google.android.material.button.MaterialButton

class FieldTextWatcher(
    val kind: Int,
    val context: Any
) : TextWatcher {
    constructor(fragment: AskCoachCreatePlanFragment) : this(0, fragment)

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }
    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }
    /**
     * Only the final text matters, so the other two callbacks are empty; a null or empty editable
     * disables the control.
     */
    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                (context as AskCoachCreatePlanFragment).binding.primaryView.isEnabled = !editable.isNullOrEmpty()
            }
            1 -> {
                (context as AskCoachBinding).submitButton.isEnabled = editable != null && editable.length > 0
                context.cancelIcon.visibility = if (editable != null && editable.length > 0) View.VISIBLE else View.GONE
            }
            else -> {
                ((context as TabbedPagerBinding).primaryView as MaterialButton).isEnabled = !editable.isNullOrEmpty()
            }
        }
    }
}
