/*
 * Passes each text edit to debouncedAfterTextChanged on the lifecycle's coroutine scope, keeping
 * at most one launched job alive at a time. Each edit cancels the previous job before launching a
 * new one with the latest text.
 */
package com.zenlelor.fit.ui.search

import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DebouncingQueryTextListener(
  lifecycle: Lifecycle,
  val listener: SearchQueryCallback) : TextWatcher {
  private var debounceJob: Job? = null
  private val scope = lifecycle.coroutineScope

  override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
  override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

  override fun afterTextChanged(s: Editable?) {
    // Cancelling first means only the newest edit's work keeps running; a job that has already
    // finished is not affected.
    debounceJob?.cancel()
    debounceJob = scope.launch { debouncedAfterTextChanged(this@DebouncingQueryTextListener, s) }
  }
}
