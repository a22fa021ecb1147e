package com.zenlelor.fit.ui.plan

import app.result.RemoteError

internal class HandleFailureAction(private val viewModel: PlanDetailViewModel) {
    /**
     * Reports the failure as a one-off event and leaves uiState unchanged.
     */
    suspend operator fun invoke(message: String, code: Int) {
        viewModel.events.emit(RemoteError(message, code))
    }
}
