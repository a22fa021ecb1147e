/*
 * Starts plan generation from the typed request: a tap hides the soft keyboard, passes the input
 * text to generatePlan, and hides the progress view, the suggestions and the result view of the
 * fragment's binding3. The clicked view must be a MaterialButton, or the cast throws.
 */
package com.zenlelor.fit.ui.askcoach

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import app.databinding.AskCoachBinding
import com.google.android.material.button.MaterialButton

class GeneratePlanClickListener(
    private val fragment: AskCoachFragment,
    private val binding: AskCoachBinding
) : View.OnClickListener {
    override fun onClick(view: View?) {
        view as MaterialButton

        (fragment.requireActivity()
            .getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            fragment.view?.windowToken, 0
        )

        fragment.viewModel.generatePlan(binding.userInput.text.toString())

        binding.progress.visibility = View.GONE
        binding.suggestions.visibility = View.GONE
        fragment.binding3.resultView.visibility = View.GONE

    }

}
