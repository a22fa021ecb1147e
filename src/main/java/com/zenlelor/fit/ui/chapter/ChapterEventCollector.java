/*
 * For every emitted value, casts it to AppEvent and has the chapter activity's view model list
 * plans. The event's value is not otherwise used, and each emit returns Unit without suspending.
 */
package com.zenlelor.fit.ui.chapter;

import kotlin.Unit;

import com.zenlelor.fit.base.AppEvent;

public final class ChapterEventCollector implements kotlinx.coroutines.flow.FlowCollector<Object> {
    public final ChapterActivity activity;

    public ChapterEventCollector(ChapterActivity activity){
        this.activity = activity;
    }

    @Override
    public final Object emit(Object o, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // A value that is not an AppEvent throws ClassCastException here, before listPlan is
        // reached.
        AppEvent event = (AppEvent)o;
        ChapterViewModel viewModel = activity.getChapterViewModel();
        viewModel.listPlan();
        return Unit.INSTANCE;
    }
}
