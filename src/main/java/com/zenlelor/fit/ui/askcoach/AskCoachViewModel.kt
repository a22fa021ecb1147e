/*
 * Drives the ask-coach screen: it fetches a banner once when created and asks the repository for a
 * plan on demand, turning each Result into events. It exposes two outputs: uiStateHolder, a
 * StateFlow that is Loading only while a plan request runs, and eventsFlow, a SharedFlow of
 * one-off UiEvents. Every failure, from the banner or from a plan, goes through handleFailure,
 * which resets the state to Idle before it emits a single error event.
 */
package com.zenlelor.fit.ui.askcoach

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.askcoach.CreatePlanErrorResponse
import com.zenlelor.fit.extensions.stringSuspending
import com.zenlelor.fit.repository.AskCoachRepository
import com.zenlelor.fit.repository.AuthRepository
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.result.CreatePlanUiState
import app.result.GenerateReportFailed
import app.result.GenerateReportSuccess
import app.result.RemoteError
import app.result.TopBannerSuccess
import result.UiEvent
import retrofit2.HttpException

@HiltViewModel
class AskCoachViewModel @Inject constructor(
    val askCoachRepository: AskCoachRepository,
    val authRepository: AuthRepository
) : ViewModel() {

    // The session state, as the screen reads it.
    val sessionManager get() = authRepository

    /**
     * Starts Idle; generatePlan sets Loading, and each outcome sets it back to Idle before its
     * event is emitted, so Loading never outlasts an answer.
     */
    private val uiState = MutableStateFlow<CreatePlanUiState>(CreatePlanIdleState)
    val uiStateHolder = uiState.asStateFlow()

    /**
     * Has no replay and no buffer, so emit waits for current collectors, and an event emitted
     * while nothing collects is dropped.
     */
    private val events = MutableSharedFlow<UiEvent>()
    val eventsFlow = events.asSharedFlow()

    /**
     * The banner is requested once per ViewModel, and its failure produces the same error events
     * as a failed plan.
     */
    init {
        viewModelScope.launch {
            when (val result = askCoachRepository.getMobilBanner()) {
                is Result.Success -> {
                    events.emit(TopBannerSuccess(result.value))
                }

                is Result.Failure -> {
                    handleFailure(result.cause)
                }
            }
        }
    }

    // The screen's generate button asks for a plan under this name.
    fun generateAndStorePlan(input: String) = generatePlan(input)

    fun generatePlan(input: String) {
        uiState.value = CreatePlanLoadingState
        viewModelScope.launch {
            when (val result = askCoachRepository.generatePlan(input)) {
                is Result.Success -> {
                    val response = result.value.result
                    // A success whose result is null still counts as an error and gets the generic
                    // RemoteError with code 0.
                    if (response != null) {
                        // Invalid input is reported with the server's message instead of a plan.
                        val event = if (response.invalidUserInput == true) {
                            // Error is this file's private helper, not kotlin.Error, so a null
                            // message becomes a RemoteError with empty text.
                            Error(result.value.message)
                        } else {
                            GenerateReportSuccess(response)
                        }
                        uiState.value = CreatePlanIdleState
                        events.emit(event as UiEvent)
                    } else {
                        uiState.value = CreatePlanIdleState
                        events.emit(RemoteError("Bir hata oluştu. Lütfen daha sonra yeniden deneyiniz.", 0))
                    }
                }

                is Result.Failure -> {
                    handleFailure(result.cause)
                }
            }
        }
    }

    /**
     * Resolves an error to one event: an HttpException whose error body parses gives
     * GenerateReportFailed with the body's message, or the generic text if that message is null. A
     * null body, a parse exception or any other Throwable gives the generic RemoteError with code
     * 0.
     */
    private suspend fun handleFailure(e: Throwable) {
        uiState.value = CreatePlanIdleState
        if (e is HttpException) {
            val errorString = e.response()?.errorBody()?.stringSuspending()
            if (errorString != null) {
                try {
                    val errorResponse = Gson().fromJson(
                        errorString,
                        CreatePlanErrorResponse::class.java
                    )
                    val errorMessage = errorResponse?.message ?: "Bir hata oluştu. Lütfen daha sonra yeniden deneyiniz."
                    events.emit(GenerateReportFailed(errorMessage))
                } catch (e: Exception) {
                    events.emit(RemoteError("Bir hata oluştu. Lütfen daha sonra yeniden deneyiniz.", 0))
                }
            } else {
                events.emit(RemoteError("Bir hata oluştu. Lütfen daha sonra yeniden deneyiniz.", 0))
            }
        } else {
            events.emit(RemoteError("Bir hata oluştu. Lütfen daha sonra yeniden deneyiniz.", 0))
        }
    }
}

// The signed-in check as the ask-coach screen calls it.
fun AuthRepository.isLoggedIn() = isLoggedIn

// The server's message for an invalid input, as an error event.
private fun Error(message: String?) = RemoteError(message ?: "", 0)

// The generated plan of a report.
val GenerateReportSuccess.summary get() = body
