/*
 * Hosts the profile screen. The activity inflates a layout whose root is a FragmentContainerView
 * and wires itself into Hilt injection through a component manager that is created lazily on first
 * use. initInjection must run at the start of onCreate, because it calls super.onCreate and then
 * attaches view-model creation extras to the saved-state holder; onDestroy clears that holder.
 */
package com.zenlelor.fit.ui.profile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import app.callbacks.ContextAvailableHandler;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.appcompat.app.AppCompatActivity;

public final class ProfileActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public static final int $stable;
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    static {
        $stable = 0;
    }

    public ProfileActivity() {
        // The handler receives this activity and the value 17. ComponentActivity calls
        // context-available listeners during its own onCreate, so the handler runs inside
        // initInjection's super.onCreate call.
        addOnContextAvailableListener(new ContextAvailableHandler(this, 17));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        initInjection(bundle);
        // Inflated with no parent and attachToRoot false, so the view is attached only by
        // setContentView.
        View view = getLayoutInflater().inflate(2131558443, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root must be a FragmentContainerView, or this cast throws.
        setContentView((FragmentContainerView) view);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory with Hilt's factory, so view models obtained from
        // this activity can be injected.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder stays null when the application is not a GeneratedComponentManager, because
        // initInjection assigns it only in that case.
        SavedStateHandleHolder holder = savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager componentManager() {
        // The volatile field lets the unlocked first check skip locking once the manager exists.
        // The second check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    public final void initInjection(Bundle bundle) {
        super.onCreate(bundle);
        // Because && short-circuits, the holder is fetched and stored only if the application is a
        // component manager. Extras are set only while the holder reports itself invalid.
        if (getApplication() instanceof GeneratedComponentManager && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }
}
