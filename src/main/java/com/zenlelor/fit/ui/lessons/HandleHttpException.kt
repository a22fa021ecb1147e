/*
 * Suspending LessonsHomeViewModel extension that takes a Retrofit HttpException; its body performs
 * no action.
 */
package com.zenlelor.fit.ui.lessons

import retrofit2.HttpException

internal suspend fun LessonsHomeViewModel.handleHttpException(exception: HttpException){

}
