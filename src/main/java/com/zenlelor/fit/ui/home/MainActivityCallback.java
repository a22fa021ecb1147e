package com.zenlelor.fit.ui.home;

import I9.e_2;

import V9.l_2;

import androidx.lifecycle.t_2;

public final class MainActivityCallback implements l_2 {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object createdPlan) {
        // Unboxing throws NullPointerException on null and ClassCastException on a non-Boolean.
        boolean booleanValue = (Boolean) createdPlan;
        MainActivity activity = this.activity;
        // The flag is passed to the notifyHomeFragment coroutine, launched via t_2.g(activity).
        kotlinx.coroutines.a_2.d(t_2.g(activity), null, null, new MainActivity$notifyHomeFragment$1(activity, booleanValue, null), 3);
        return e_2.a;
    }
}
