package com.zenlelor.fit.ui.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Z_2;

import app.listeners.h_2;

/**
 * Hosts the search screen as a single FragmentContainerView layout.
 */
public final class SearchActivity extends h_2 implements E9.b_2 {
    public static final int $stable;
    public t7.c_2 savedStateHandleHolder;
    public volatile C9.b_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    static {
        $stable = 0;
    }

    public SearchActivity() {
        j(new X2.d_2(this, 18));
    }

    @Override
    public final Object b() {
        return componentManager().b();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // initInjection performs super.onCreate, so it must run before the layout is inflated.
        initInjection(bundle);
        View view = getLayoutInflater().inflate(2131558444, null, false);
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
            // Clearing b on destroy drops the holder's reference to the value set from e().
            holder.b = null;
        }
    }

    // Lazily creates the component manager with double-checked locking.
    public final C9.b_2 componentManager() {
        // volatile on componentManager is what makes the unlocked check correct under the Java
        // memory model.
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
        // savedStateHandleHolder is assigned before F() is checked, so it can be non-null while b
        // stays unset.
        if (getApplication() instanceof E9.b_2 && (savedStateHandleHolder = componentManager().d()).F()) {
            savedStateHandleHolder.b = e();
        }
    }
}
