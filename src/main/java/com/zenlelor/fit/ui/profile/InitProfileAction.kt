/*
 * Loads the profile screen's data and publishes one final state. It sets loading, then fetches the
 * profile, plans, favorites and home courses one after another. A failure goes to handleFailure,
 * which sets idle and emits an error, but the later calls still run. At the end,
 * ProfileRefreshEvent replaces everything when no access token remains. Otherwise ProfileSuccess
 * carries whatever lists were filled.
 */
package com.zenlelor.fit.ui.profile

import ordering.KindComparator as ListComparator
import app.result.CreatePlanLoadingState
import app.result.ProfileSuccess
import app.result.ProfileRefreshEvent
import com.zenlelor.fit.data.Result
import kotlinx.coroutines.flow.update

internal class InitProfileAction(
    private val viewModel: ProfileViewModel
) {
    suspend operator fun invoke() {
        // Collectors see loading during the calls, but any handleFailure resets it to idle before
        // the final update.
        viewModel._state.value = CreatePlanLoadingState
        val plans = ArrayList<Any>()
        val favorites = ArrayList<Any>()
        val watchedVideos = ArrayList<Any>()

        when (val result = viewModel.repository.getProfile()) {
            is Result.Success -> {
                val response = result.value
                // A null user or a null flag is stored as false.
                viewModel.userPrefs.hasOnboarding = response.user?.hasOnboarding == true
                viewModel.profile = response
            }
            is Result.Failure -> viewModel.handleFailure(result.cause)
        }

        // Plans are sorted before they are added, and the other lists keep the order the
        // repositories return.
        when (val result = viewModel.planRepository.listPlan()) {
            is Result.Success -> plans.addAll(result.value.sortedWith(ListComparator(11)))
            is Result.Failure -> viewModel.handleFailure(result.cause)
        }

        when (val result = viewModel.repository.getFavorites()) {
            is Result.Success -> favorites.addAll(result.value)
            is Result.Failure -> viewModel.handleFailure(result.cause)
        }

        when (val result = viewModel.homeRepository.getHomeCourses()) {
            is Result.Success -> watchedVideos.addAll(result.value.courses)
            is Result.Failure -> viewModel.handleFailure(result.cause)
        }

        // This is reached even after failures, so profile may be null or hold a value from an
        // earlier load. A 401 has removed the token (ProfileEventCollector): the page is then
        // the logged-out one.
        viewModel._state.update {
            if (viewModel.userPrefs.userAccessToken == null) ProfileRefreshEvent()
            else ProfileSuccess(viewModel.profile, plans, favorites, watchedVideos) }
    }
}
