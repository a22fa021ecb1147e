/*
 * Fetches tags from courseRepository and logs them at info level under the TAGS tag; failures go
 * to handleFailure.
 */
package com.zenlelor.fit.ui.lessons

import android.util.Log
import com.zenlelor.fit.data.Result

internal suspend fun LessonsHomeViewModel.tagsJob() {
    when(val result = courseRepository.getTags()){
        is Result.Success -> {
            Log.i("TAGS", result.value.toString())
        }
        is Result.Failure -> handleFailure(result.cause)
    }
}
