/*
 * Reports a lesson's watched duration to the lesson repository in the background. A success only
 * logs the result. API failures become RemoteError events on a private shared flow.
 */
package com.zenlelor.fit.ui.main

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.RemoteError
import app.result.UiEvent
import app.result.VideoIdleState
import app.result.VideoUiState
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.repository.LessonRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SharedViewModel(private val lessonRepository: LessonRepository) : ViewModel() {
  private val errorHandler = ErrorHandlingDelegateImpl()
  private val eventFlow = MutableSharedFlow<UiEvent>()
  private val stateFlow = MutableStateFlow<VideoUiState>(VideoIdleState)

  fun progressVideo(durationInSeconds: Long, token: String) {
    viewModelScope.launch {
      // Dividing by 1000 truncates the remainder, so 90500 becomes 90 before it reaches the
      // repository.
      val duration = (durationInSeconds / 1000).toInt()
      val result = lessonRepository.progressLesson(token, duration)
      when (result) {
        is Result.Success -> {
          Log.i("watched_duration", result.toString())
        }

        is Result.Failure -> {
          // The API error code is discarded and 0 is sent in its place, while I/O errors produce
          // no event at all.
          errorHandler.handleError(
            throwable = result.cause,
            onApiError = { message, _ ->
              eventFlow.emit(RemoteError(message, 0))
            },
            onIoError = {}
          )
        }
      }
    }
  }
}
