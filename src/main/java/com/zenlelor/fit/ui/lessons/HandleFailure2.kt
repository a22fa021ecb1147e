package com.zenlelor.fit.ui.lessons

import app.result.RemoteError

/**
 * Suspends until lessonsChannel emits a RemoteError built from message.
 */
internal suspend fun LessonsHomeViewModel.handleFailure2(message: String, code: Int){
    lessonsChannel.emit(RemoteError(message, code))
}
