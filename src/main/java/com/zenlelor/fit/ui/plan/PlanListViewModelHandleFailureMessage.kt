package com.zenlelor.fit.ui.plan

import app.result.RemoteError

// The message and the code are passed on.
internal suspend fun PlanListViewModel.handleFailureMessage(message: String, code: Int) {
    _events.emit(RemoteError(message, code))
}
