/*
 * Holds the register screen's dependencies and two FormError streams: a state flow that starts at
 * LoadingDismissed and a shared flow for one-off errors. The shared flow has no replay, so values
 * emitted while nothing collects are dropped.
 */
package app.register.flow

import androidx.lifecycle.ViewModel
import app.result.FormError
import app.result.LoadingDismissed
import app.ui.common.UserPrefs
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.repository.AuthRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

class RegisterViewModel(
    val authRepository: AuthRepository, val preferencesHelper: UserPrefs
) : ViewModel() {

    val errorHandler = ErrorHandlingDelegateImpl()
    private val stateFlow = MutableStateFlow<FormError>(LoadingDismissed)
    val uiState = stateFlow
    val errorEvents = MutableSharedFlow<FormError>()
    val events = errorEvents.asSharedFlow()

}
