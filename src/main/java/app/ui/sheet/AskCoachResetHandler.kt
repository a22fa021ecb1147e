/*
 * Puts the Ask Coach screen back to its starting layout when a dialog button calls it, clearing
 * the question and swapping result views for the initial prompt.
 */
package app.ui.sheet

import android.content.DialogInterface
import android.view.View
import app.databinding.AskCoachBinding

class AskCoachResetHandler(
    val binding: AskCoachBinding,
) : Function1<DialogInterface, Unit>  {
    override fun invoke(it: DialogInterface) {
        binding.questionInput.setText("")
        binding.rvCourse.visibility = View.GONE
        binding.llShowDetails.visibility = View.GONE
        binding.btnCreatePlan.visibility = View.GONE
        binding.tvSuggestedCourses.visibility = View.GONE
        binding.tvPlanHint.visibility = View.VISIBLE
        binding.tvAskCoachDefaultWarning.visibility = View.VISIBLE
        binding.btnCreate.visibility = View.VISIBLE
        // The custom warning is hidden while the default one is shown, so afterwards only the
        // default is visible.
        binding.tvAskCoachWarning.visibility = View.GONE
    }
}
