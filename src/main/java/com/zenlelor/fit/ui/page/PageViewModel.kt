package com.zenlelor.fit.ui.page

import androidx.lifecycle.ViewModel
import app.result.CreatePlanIdleState
import app.result.CreatePlanUiState
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.repository.PagesRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** State of a static page; fetchPage (FetchPage.kt) loads it. */
class PageViewModel(val repository: PagesRepository) : ViewModel() {

    val errorHandler = ErrorHandlingDelegateImpl()

    val state = MutableStateFlow<CreatePlanUiState>(CreatePlanIdleState)

    /** No replay: an error emitted while nothing collects is dropped. */
    val events = MutableSharedFlow<CreatePlanUiState>()
}
