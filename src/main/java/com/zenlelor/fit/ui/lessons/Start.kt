/*
 * Starts the lessons home load in clScope: sets a loading state, then runs all fetch jobs inside a
 * child scope.
 */
package com.zenlelor.fit.ui.lessons

import app.result.CreatePlanLoadingState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

fun LessonsHomeViewModel.start() {
    clScope.launch {
        lessonsState.value = CreatePlanLoadingState
        coroutineScope {
            startJobs(this)
        }
    }
}
