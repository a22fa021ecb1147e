/*
 * Hosts the search screen in the same way. It inflates a layout rooted in a FragmentContainerView
 * and joins Hilt injection through a lazily built ActivityComponentManager. onCreate depends on
 * initInjection running first, since that call performs super.onCreate and then gives the
 * saved-state holder its view-model creation extras. onDestroy clears that holder.
 */
package com.zenlelor.fit.ui.search;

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

public final class SearchActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public static final int $stable;
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    static {
        $stable = 0;
    }

    public SearchActivity() {
        // Registered with this activity and the value 18. ComponentActivity dispatches
        // context-available listeners from its onCreate, so this handler runs within
        // initInjection's super.onCreate call.
        addOnContextAvailableListener(new ContextAvailableHandler(this, 18));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        initInjection(bundle);
        // Inflated without a parent and left unattached; setContentView attaches it.
        View view = getLayoutInflater().inflate(2131558444, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout's root is any other view type.
        setContentView((FragmentContainerView) view);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the default one, so injected view models can be created
        // here.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null if the application is not a GeneratedComponentManager, because only then does
        // initInjection set it.
        SavedStateHandleHolder holder = savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager componentManager() {
        // This is double-checked locking. The volatile read avoids the lock after the manager is
        // created, and the re-check under the lock ensures only one manager is built.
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
        // The short-circuit && means the holder is never fetched without a component-manager
        // application. Extras are set only when the holder is invalid.
        if (getApplication() instanceof GeneratedComponentManager && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }
}
