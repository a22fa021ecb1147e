/*
 * Holds listeners, a pending list and a store. listeners and store are volatile, so a write on one
 * thread is seen by reads on others.
 */
package tracking;

import deferred.YieldProcessor;

import fallback.FallbackHandler;

import listeners.EmptyListenerSource;

import preferences.PreferenceStore;

import java.util.ArrayList;

public final class SessionTracker {
    public volatile Object listeners;
    public final Object pending;
    public volatile Object store;

    public SessionTracker(YieldProcessor dispatch) {
        EmptyListenerSource initialListeners = new EmptyListenerSource();
        FallbackHandler initialStore = new FallbackHandler(27);
        this.listeners = initialListeners;
        this.pending = new ArrayList<>();
        this.store = initialStore;
        // Registration comes last so the callback receives an instance whose fields are already
        // set.
        dispatch.whenAvailable(new AvailabilityCallback(this));
    }

    public SessionTracker(PreferenceStore preferences) {
        this.pending = preferences;
    }
}
