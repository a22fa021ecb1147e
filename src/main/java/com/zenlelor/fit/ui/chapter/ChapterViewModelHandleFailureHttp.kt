package com.zenlelor.fit.ui.chapter

import retrofit2.HttpException

/**
 * Leaves uiStateFlow unchanged, so any loading state the caller set remains.
 */
internal suspend fun ChapterViewModel.ignoreHttpFailure(cause: HttpException) {
    // HTTP failures emit no UI event
}
