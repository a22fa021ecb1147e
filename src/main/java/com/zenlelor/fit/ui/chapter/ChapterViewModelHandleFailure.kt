/*
 * Emits a RemoteError built from message and code on the events flow.
 */
package com.zenlelor.fit.ui.chapter

import app.result.RemoteError

internal suspend fun ChapterViewModel.emitRemoteError(message: String, code: Int) {
    events.emit(
        RemoteError(
            message,
            code
        )
    )
}
