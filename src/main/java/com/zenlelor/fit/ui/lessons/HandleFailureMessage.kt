/*
 * Emits a RemoteError built from message and code on lessonsChannel.
 */
package com.zenlelor.fit.ui.lessons

import app.result.RemoteError

internal suspend fun LessonsHomeViewModel.handleFailureMessage(message: String, code: Int){
    lessonsChannel.emit(RemoteError(message, code))
}
