/*
 * Shows a created plan from its navigation arguments: a title with the lesson count and plan name,
 * styled with spans, the user's request in quotes, thumbnails of the recommended lessons, and a
 * button handed to AskCoachClickListener. The toolbar's navigation icon goes back up the stack.
 */
package com.zenlelor.fit.ui.askcoach

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.zenlelor.fit.R
import app.databinding.FragmentCreatePlanSuccessBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.sheet.AskCoachClickListener
import app.ui.sheet.CreatePlanSuccessArgs
import app.ui.sheet.HiltFragmentBase
import viewbinding.createViewBindingProperty

@AndroidEntryPoint
class CreatePlanSuccessFragment : HiltFragmentBase(2) {

    private val binding by createViewBindingProperty(FragmentCreatePlanSuccessBinding::bind)
    val navArgs: CreatePlanSuccessArgs by navArgs()
    // The arguments under the name the screen's button listener reads.
    val args get() = navArgs

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener {
            it.findNavController().navigateUp()
        }
        val title =
            getString(
                R.string.success_title,
                navArgs.createPlan.recommendedLessons?.count,
                navArgs.createPlan.planName
            )
        val spSttring = SpannableString(title)
        // The spans are placed by searching the formatted title. The underlined, bold run goes
        // from the fixed offset 16 up to the first "buldum".
        val indexLessonCount = title.indexOf("buldum")
        spSttring.setSpan(
            UnderlineSpan(),
            16,
            indexLessonCount,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spSttring.setSpan(
            StyleSpan(Typeface.BOLD),
            16,
            indexLessonCount,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The plan name is bold from three characters past the first "ve" up to the first "adı".
        // With "ve" at index 30, the span starts at 33. Since indexOf takes the first match, an
        // earlier "ve" in the title moves this start.
        val indexPlanName = title.indexOf("ve") + 3
        val indexPlanNameEnd = title.indexOf("adı")
        spSttring.setSpan(
            StyleSpan(Typeface.BOLD),
            indexPlanName,
            indexPlanNameEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.userInput.text = "\"${navArgs.createPlan.userInput}\""
        binding.title.text = spSttring

        // Opens the saved plan's detail screen.
        binding.button.setOnClickListener {
            AskCoachClickListener(1, this).onClick(it)
        }

        // Lessons without a thumbnail are skipped, and a missing lesson list shows no images.
        val imageUrls =
            navArgs.createPlan.recommendedLessons?.lessons?.mapNotNull { it.thumbnail }

        binding.images.setImages(imageUrls ?: listOf())
    }
}
