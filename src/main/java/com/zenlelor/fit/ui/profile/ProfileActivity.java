package com.zenlelor.fit.ui.profile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Z_2;

import app.listeners.h_2;

/**
 * Hosts the profile screen as a single FragmentContainerView layout.
 */
public final class ProfileActivity extends h_2 implements E9.b_2 {
    public static final int $stable;
    public t7.c_2 savedStateHandleHolder;
    public volatile C9.b_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    static {
        $stable = 0;
    }

    public ProfileActivity() {
        j(new X2.d_2(this, 17));
    }

    @Override
    public final Object b() {
        return componentManager().b();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // super.onCreate is called inside initInjection, so this call must stay ahead of
        // inflation.
        initInjection(bundle);
        View view = getLayoutInflater().inflate(2131558443, null, false);
        // A root that is not a FragmentContainerView fails the cast below with ClassCastException.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        setContentView((FragmentContainerView) view);
    }

    @Override
    public final Z_2 d() {
        return Ba.d_2.c(this, super.d());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        t7.c_2 holder = savedStateHandleHolder;
        if (holder != null) {
            holder.b = null;
        }
    }

    // Lazily creates the component manager with double-checked locking.
    public final C9.b_2 componentManager() {
        // The field is volatile, which lets the unlocked first read see a fully constructed
        // manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new C9.b_2((Activity) this);
                }
            }
        }
        return componentManager;
    }

    public final void initInjection(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is stored even when F() is false; b is set only when it is true.
        if (getApplication() instanceof E9.b_2 && (savedStateHandleHolder = componentManager().d()).F()) {
            savedStateHandleHolder.b = e();
        }
    }
}
