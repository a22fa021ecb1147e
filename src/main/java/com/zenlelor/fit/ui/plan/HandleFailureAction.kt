/*
 * Turns a failure message and code into a RemoteError event on the view model's event stream.
 */
package com.zenlelor.fit.ui.plan

import app.result.RemoteError

internal class HandleFailureAction(
    private val viewModel: CreatePlanViewModel,
) {
    suspend operator fun invoke(message: String, code: Int) {
        viewModel.events.emit(RemoteError(message, code))
    }
}
