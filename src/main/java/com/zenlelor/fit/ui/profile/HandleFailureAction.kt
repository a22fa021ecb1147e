/*
 * Wraps a failure's message and status code in a RemoteError on the view model's events flow.
 */
package com.zenlelor.fit.ui.profile

import app.result.RemoteError

internal class HandleFailureAction(
    private val viewModel: ProfileViewModel
) {
    suspend operator fun invoke(message: String, statusCode: Int) {
        viewModel._events.emit(
            RemoteError(message, statusCode)
        )
    }
}
