package com.zenlelor.fit.ui.plan

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zenlelor.fit.extensions.addBackPressedCallback
import app.result.PlanListSuccess
import app.result.PlanSuccess
import app.result.CreatePlanUiState
import app.ui.common.Navigator
import com.zenlelor.fit.repository.PlanRepository
import app.databinding.FilterScreenBinding
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import kotlinx.coroutines.flow.Flow

// The plan screens' members under the names their collector reads.
internal fun Navigator.show(fragmentManager: FragmentManager) = showLoading(fragmentManager)

internal fun Navigator.dismiss() = dismissLoading()

internal fun Navigator.showAlert(view: View, message: String, isError: Boolean, duration: Int, action: Any?) =
    showSnackbar(view, message, isError, duration, action)

internal val PlanSuccess.plan get() = response

internal val PlanListSuccess.plans get() = planList

// A screen state flow as the screen's collectors take it.
@Suppress("UNCHECKED_CAST")
internal val Flow<*>.flow get() = this as Flow<CreatePlanUiState>

internal fun Fragment.addBackPressedCallback(action: Function0<Any?>) = addBackPressedCallback { action() }

internal fun ActivityComponentManager.getInjectionHelper(): SavedStateHandleHolder = savedStateHandleHolder

// Setting the creation extras attaches them to the holder; null clears it.
internal var SavedStateHandleHolder.componentManagerCallback: CreationExtras?
    get() = null
    set(value) = if (value == null) clear() else setExtras(value)

// The goal and level screen's views under the names its goal-chip listener reads.
internal val FilterScreenBinding.languageChip get() = firstChip
internal val FilterScreenBinding.artworkChip get() = secondChip
internal val FilterScreenBinding.animalChip get() = thirdChip
internal val FilterScreenBinding.checkFromCategoriesButton get() = primaryButton
internal val FilterScreenBinding.artistSuggestionsButton get() = secondaryButton

// The plan repository's calls under the names the view models' coroutine bodies use.
internal suspend fun PlanRepository.getPlans() = listPlan()
internal suspend fun PlanRepository.removePlans(planIds: List<Int>) = removePlan(planIds)
internal suspend fun PlanRepository.fetchPlan(planId: Int) = showPlan(planId)
internal suspend fun PlanRepository.removeLessons(lessonIds: List<Int>, planId: Int) = removeLessonsPlan(lessonIds, planId)
