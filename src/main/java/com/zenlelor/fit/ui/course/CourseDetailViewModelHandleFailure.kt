/*
 * Suspends while emitting a RemoteError with the given message to event.
 */
package com.zenlelor.fit.ui.course

import app.result.RemoteError

suspend fun CourseDetailViewModel.emitRemoteError(message: String) {
    event.emit(RemoteError(message, 0))
}
