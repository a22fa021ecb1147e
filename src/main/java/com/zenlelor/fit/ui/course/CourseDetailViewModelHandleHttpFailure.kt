package com.zenlelor.fit.ui.course

import retrofit2.HttpException

/**
 * The body is empty, so calling this emits no state or event.
 */
suspend fun handleHttpFailure(exception: HttpException) {
    // HTTP failures need no extra handling here.
}
