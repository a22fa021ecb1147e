package com.zenlelor.fit.ui.onboarding;

import callback.ActivityCallback;

import app.listeners.h_2;

import n0.J_2;

import app.media.compat.i_2;

import t7.c_2;

import w5.e_2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Z_2;
import androidx.navigation.fragment.NavHostFragment;

public final class OnboardingActivity extends h_2 implements E9.b_2 {
    public static final int STABLE;
    public c_2 stateHolder;
    public volatile C9.b_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    static {
        STABLE = 0;
    }

    public OnboardingActivity() {
        super(2131558438);
        j(new ActivityCallback(this, 9));
    }

    @Override
    public final Object b() {
        return componentManager().b();
    }

    @Override
    public Z_2 d() {
        return Ba.d_2.c(this, super.d());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        initOnCreate(bundle);
        View view = getLayoutInflater().inflate(2131558438, null, false);
        // Fails at once, naming the missing id's resource, if the inflated layout has no fragment
        // container.
        if ((FragmentContainerView) e_2.g(view, 2131362467) == null) {
            String resourceName = view.getResources().getResourceName(2131362467);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView((ConstraintLayout) view);
        NavHostFragment fragment = i_2.y(2131820550);
        J_2 fragmentManager = m();
        fragmentManager.getClass();
        n0.a_2 transaction = new n0.a_2(fragmentManager);
        // The nav host goes into android.R.id.content, the window's content root.
        transaction.h(android.R.id.content, fragment, null, 2);
        transaction.l(fragment);
        transaction.e(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Undoes the b assignment from initOnCreate, so the holder keeps no e() value after
        // destroy.
        c_2 holder = stateHolder;
        if (holder != null) {
            holder.b = null;
        }
    }

    // Lazily creates the component manager using double-checked locking.
    public final C9.b_2 componentManager() {
        // componentManager is volatile, so a caller that skips the lock still sees a fully built
        // manager.
        if (componentManager == null) {
            Object lock;
            lock = componentManagerLock;
            synchronized (lock) {
                // Checked again under the lock, so two racing callers never create two managers.
                if (componentManager == null) {
                    componentManager = new C9.b_2((Activity) this);
                }
            }
        }
        return componentManager;
    }

    public final void initOnCreate(Bundle bundle) {
        super.onCreate(bundle);
        // stateHolder is assigned only when the application is an E9.b_2, and b only when F()
        // holds; otherwise stateHolder can stay null, which onDestroy allows for.
        if (getApplication() instanceof E9.b_2 && (stateHolder = componentManager().d()).F()) {
            stateHolder.b = e();
        }
    }
}
