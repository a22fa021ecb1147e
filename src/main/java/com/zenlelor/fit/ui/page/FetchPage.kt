/*
 * Loads a page by slug for PageViewModel, setting state to loading, then to a page-detail success
 * or back to idle with an error event.
 */
package com.zenlelor.fit.ui.page

import retrofit2.HttpException
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.PageDetailSuccess
import app.result.RemoteError
import com.zenlelor.fit.data.Result

suspend fun PageViewModel.fetchPage(slug: String) {
    // Set before the suspending call so observers see loading while the request runs.
    state.value = CreatePlanLoadingState

    when (val result = repository.getPage(slug)) {
        is Result.Success -> state.value = PageDetailSuccess(result.value)
        is Result.Failure -> {
            state.value = CreatePlanIdleState
            // Parsed messages are emitted as RemoteError with code 0; the HttpException callback
            // is empty.
            errorHandler.parseErrorMessage(
                result.cause,
                { message, _ -> events.emit(RemoteError(message, 0)) },
                { _: HttpException -> }
            )
        }
    }
}
