package app.login

import androidx.lifecycle.ViewModel
import app.result.CreatePlanIdleState
import app.result.CreatePlanUiState
import app.result.RememberEmail
import app.ui.common.UserPrefs
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.repository.AuthRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State and events of the login form. LoginClickListener runs the request and writes uiState and
 * events; the fragment collects state and events.
 */
class LoginViewModel(
    val authRepository: AuthRepository,
    val userPrefs: UserPrefs
) : ViewModel() {

    val errorHandler = ErrorHandlingDelegateImpl()

    /** Starts with the remembered e-mail, if any, so the form is filled in. */
    val uiState = MutableStateFlow<CreatePlanUiState>(
        userPrefs.email?.let { RememberEmail(it) } ?: CreatePlanIdleState
    )
    val state = uiState.asStateFlow()

    /** No replay: an error emitted while nothing collects is dropped. */
    val events = MutableSharedFlow<CreatePlanUiState>()
}
