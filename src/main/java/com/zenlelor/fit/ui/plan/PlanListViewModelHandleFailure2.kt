package com.zenlelor.fit.ui.plan

import app.result.RemoteError

// The code is ignored; only the message is passed on.
internal suspend fun PlanListViewModel.handleFailureMessage(message: String, code: Int) {
    // The emitted error always carries 0, whatever code is passed in.
    _events.emit(RemoteError(message, 0))
}
