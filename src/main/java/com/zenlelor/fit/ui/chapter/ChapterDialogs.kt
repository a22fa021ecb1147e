package com.zenlelor.fit.ui.chapter

import com.zenlelor.fit.base.AppEvent

/**
 * The add-to-plan result dialog was answered: the plans changed, so the PLAN event goes out and
 * every screen that shows plans (this chapter included) reloads them.
 */
suspend fun confirmDialog(activity: ChapterActivity) {
    activity.eventBus.emit(AppEvent.PLAN)
}
