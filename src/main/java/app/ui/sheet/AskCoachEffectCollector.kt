/*
 * Reacts to create-plan UI states for a fragment, in one of two roles chosen by kind. With kind 0,
 * a success state builds a CreatePlanSuccess from the fragment's arguments, the typed goals text
 * and the returned plan id, then navigates to the created-plan screen; other states are only
 * logged. Any other kind shows a loading dialog on a loading state and dismisses it for every
 * other state. A value that is not a CreatePlanUiState throws ClassCastException.
 */
package app.ui.sheet

import logging.AppLogger
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.CreatePlanSuccess2
import app.result.CreatePlanUiState
import app.ui.common.Navigator
import androidx.navigation.fragment.NavHostFragment as AppHelpers
import com.zenlelor.fit.data.askcoach.CreatePlanSuccess
import com.zenlelor.fit.ui.askcoach.AskCoachCreatePlanFragment
import kotlinx.coroutines.flow.FlowCollector

class AskCoachEffectCollector(val fragment: AskCoachCreatePlanFragment, val kind: Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val typedValue = value as CreatePlanUiState
                when (typedValue) {
                    is CreatePlanSuccess2 -> {
                        val navController = AppHelpers.findNavController(fragment)
                        // The goals text is read from the input field when the success is emitted,
                        // not taken from the arguments.
                        val success = CreatePlanSuccess(
                            fragment.args.createPlan.recommendedLessons,
                            fragment.binding.goalsInput.text.toString(),
                            fragment.args.createPlan.userInput,
                            typedValue.body.planId
                        )
                        navController.navigate(ActionAskCoachCreatePlanFragmentToCreatedPlan(success))
                    }
                    else -> {
                        AppLogger.getInstance().log(typedValue.toString())
                    }
                }
            }
            else -> {
                val typedValue = value as CreatePlanUiState
                when (typedValue) {
                    is CreatePlanLoadingState ->
                        Navigator.showLoading(fragment.requireActivity().supportFragmentManager)
                    is CreatePlanIdleState ->
                        Navigator.dismissLoading()
                    else ->
                        Navigator.dismissLoading()
                }
            }
        }
    }
}
