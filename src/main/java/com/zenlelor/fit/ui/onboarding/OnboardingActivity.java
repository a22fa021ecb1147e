/*
 * Onboarding screen hosting a navigation graph and wired for Hilt injection. onCreate first runs
 * initOnCreate, which calls the superclass onCreate and may take a saved-state holder from the
 * lazily built component manager. It then inflates the layout and checks that the fragment
 * container exists. After that it sets the content view and commits a NavHostFragment as the
 * primary navigation fragment. onDestroy clears the holder when one was obtained.
 */
package com.zenlelor.fit.ui.onboarding;

import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import app.callbacks.ContextAvailableHandler;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.navigation.fragment.NavHostFragment;

public final class OnboardingActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public static final int STABLE;
    /**
     * Set in initOnCreate only when the application is a GeneratedComponentManager; otherwise it
     * stays null.
     */
    public SavedStateHandleHolder stateHolder;
    /**
     * Declared volatile so that the unlocked read in componentManager() sees a fully constructed
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    static {
        STABLE = 0;
    }

    public OnboardingActivity() {
        super(2131558438);
        addOnContextAvailableListener(new ContextAvailableHandler(this, 9));
    }

    /**
     * The first call builds the component manager; later calls reuse it.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Wraps the superclass's default factory with Hilt's activity factory, so view models created
     * through it come from Hilt.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // super.onCreate runs inside initOnCreate, before any inflation or fragment work.
        initOnCreate(bundle);
        View view = getLayoutInflater().inflate(2131558438, null, false);
        // A layout without the fragment container fails fast with a NullPointerException that
        // names the missing resource id, before any content view is set.
        if ((FragmentContainerView) ViewBindings.findChildViewById(view, 2131362467) == null) {
            String resourceName = view.getResources().getResourceName(2131362467);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView((ConstraintLayout) view);
        NavHostFragment fragment = NavHostFragment.create(2131820550);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.getClass();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The nav host goes into the layout's fragment container.
        transaction.replace(2131362467, fragment, null);
        transaction.setPrimaryNavigationFragment(fragment);
        // commit() schedules the transaction instead of running it at once, so the fragment is
        // attached after onCreate returns.
        transaction.commit();
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy runs first, and the holder is cleared only if initOnCreate assigned it.
        super.onDestroy();
        SavedStateHandleHolder holder = stateHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    // Lazily creates the component manager using double-checked locking.
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            Object lock;
            lock = componentManagerLock;
            synchronized (lock) {
                // The check is repeated inside the lock, so threads that both pass the first check
                // still build only one manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Called once from onCreate, and it is the only place that calls super.onCreate.
     */
    public final void initOnCreate(Bundle bundle) {
        super.onCreate(bundle);
        // stateHolder is assigned only when the application is a GeneratedComponentManager, and its
        // extras only when the holder is invalid; otherwise stateHolder can stay null, which onDestroy allows for.
        if (getApplication() instanceof GeneratedComponentManager && (stateHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            stateHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }
}
