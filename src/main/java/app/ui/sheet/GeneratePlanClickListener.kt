/*
 * Handles two kinds of click on the ask-coach screen for one GeneratePlanResponse, with the
 * private mode fixed by whichever public constructor is called. In mode 0, when the response's
 * chatgptResponse is non-null, it passes a BottomSheetInflater for that value to
 * CategoryLoader.load; when it is null the click does nothing. Any other mode navigates to the
 * create-plan screen with a CreatePlanAskCoach built from the recommended lessons, the user input
 * and chatgptResponse.
 */
package app.ui.sheet

import android.view.View
import android.widget.LinearLayout
import com.zenlelor.fit.data.askcoach.CreatePlanAskCoach
import com.zenlelor.fit.data.askcoach.GeneratePlanResponse
import com.zenlelor.fit.ui.askcoach.AskCoachFragment
import com.google.android.material.button.MaterialButton
import app.ui.common.CategoryLoader
import androidx.navigation.fragment.NavHostFragment as AppHelpers

class GeneratePlanClickListener private constructor(
    val response: GeneratePlanResponse,
    val fragment: AskCoachFragment,
    val mode: Int,
) : View.OnClickListener {

    /**
     * The two public constructors differ only in argument order: putting the response first
     * selects mode 0, and putting the fragment first selects mode 1.
     */
    constructor(response: GeneratePlanResponse, fragment: AskCoachFragment) : this(response, fragment, 0)

    constructor(fragment: AskCoachFragment, response: GeneratePlanResponse) : this(response, fragment, 1)

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val linearLayout = view as LinearLayout
                val chatgptResponse = response.chatgptResponse
                if (chatgptResponse != null) {
                    CategoryLoader.load(
                        fragment.requireActivity(),
                        false,
                        BottomSheetInflater(fragment, 0, chatgptResponse)
                    )
                }
            }
            else -> {
                val materialButton = view as MaterialButton
                AppHelpers.findNavController(fragment).navigate(
                    ActionAskCoachToCreatePlan(
                        CreatePlanAskCoach(
                            response.recommendedLessons,
                            response.userInput,
                            response.chatgptResponse
                        )
                    )
                )
            }
        }
    }
}
