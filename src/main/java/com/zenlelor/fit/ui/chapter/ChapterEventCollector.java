package com.zenlelor.fit.ui.chapter;

import androidx.lifecycle.t_2;

import com.zenlelor.fit.base.AppEvent;

public final class ChapterEventCollector implements ja.d_2 {
    public final ChapterActivity activity;

    public ChapterEventCollector(ChapterActivity activity){
        this.activity = activity;
    }

    @Override
    public final Object emit(Object o, N9.a_2 continuation) {
        // Throws ClassCastException on a non-AppEvent; the event's value is never used.
        AppEvent event = (AppEvent)o;
        ChapterViewModel viewModel = activity.getChapterViewModel();
        // Every event launches the same listPlan coroutine.
        kotlinx.coroutines.a_2.d(t_2.i(viewModel), null, null, new ChapterViewModel$listPlan$1(viewModel, null), 3);
        return I9.e_2.a;
    }
}
