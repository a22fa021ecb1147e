/*
 * Takes a Boolean and launches notifyHomeFragment with it in the main activity's lifecycle scope.
 * It returns Unit right away, without waiting for that coroutine.
 */
package com.zenlelor.fit.ui.home;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MainActivityCallback implements Function1<Object, Object> {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object createdPlan) {
        // Unboxing throws if the argument is null or not a Boolean, so nothing is launched in
        // either case.
        boolean booleanValue = (Boolean) createdPlan;
        MainActivity activity = this.activity;
        // The flag is passed to the notifyHomeFragment coroutine, launched in the activity's
        // lifecycle scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> MainActivityNotifyHomeFragmentKt.notifyHomeFragment(activity, booleanValue, continuation));
        return Unit.INSTANCE;
    }
}
