/*
 * Saves the generated plan when its button is tapped: focus leaves the name input, the recommended
 * lessons' ids become Ints with null ids dropped, and savePlan gets them with the input text and
 * description. Without a lesson list, nothing is saved.
 */
package com.zenlelor.fit.ui.askcoach

import android.view.View
import com.google.android.material.button.MaterialButton

class CreatePlanClickListener(private val fragment: AskCoachCreatePlanFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        view as MaterialButton
        fragment.binding.input.clearFocus()
        fragment.args.createPlan.recommendedLessons?.lessons?.mapNotNull { it.lessonId?.toInt() }
            ?.also {
                fragment.viewModel.savePlan(
                    it,
                    fragment.binding.input.text.toString(),
                    fragment.args.createPlan.description
                )
            }
    }
}
