/*
 * Fetches types from courseRepository and logs them at info level under the TYPES tag; failures go
 * to handleFailure.
 */
package com.zenlelor.fit.ui.lessons

import android.util.Log
import com.zenlelor.fit.data.Result

internal suspend fun LessonsHomeViewModel.typesJob() {
    when(val result = courseRepository.getTypes()){
        is Result.Success -> {
            Log.i("TYPES", result.value.toString())
        }
        is Result.Failure -> handleFailure(result.cause)
    }
}
