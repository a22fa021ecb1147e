package com.zenlelor.fit.ui.plan

import retrofit2.HttpException

// HTTP errors need no extra handling here.
internal suspend fun PlanListViewModel.handleHttpException(exception: HttpException) {
}
