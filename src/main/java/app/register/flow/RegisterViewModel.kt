package app.register.flow

import androidx.lifecycle.ViewModel
import app.result.FormError
import app.result.LoadingDismissed
import app.ui.common.UserPrefs
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.repository.AuthRepository
import ja.n_2
import ja.o_2
import ja.s_2

class RegisterViewModel(
    private val repository: AuthRepository, val preferencesHelper: UserPrefs
) : ViewModel() {

    val errorHandlingDelegate = ErrorHandlingDelegateImpl()
    /**
     * The state starts as LoadingDismissed, so a new collector first sees loading hidden.
     */
    private val stateFlow = s_2.c<FormError>(LoadingDismissed)
    val uiState = o_2(stateFlow)
    private val eventFlow = s_2.b<FormError>(0, 7, null)
    val events = n_2(eventFlow)

}
