/*
 * Makes one upload pass for a transport context. It first runs a store critical section in a
 * transaction. It then uploads directly if a network is connected, or otherwise runs an
 * UploadAttempt in another transaction. A SynchronizationException reschedules the same context
 * with the attempt count raised by one, and the completion callback runs last in every case.
 */
package app.events;

import E0.UploadAttempt;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import b4.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import i4.EventStore;
import i4.SQLiteEventStore;
import j4.Lock;

import java.util.Objects;

public final class UploadRunnable implements Runnable {
    public final TransportRuntime uploader;
    public final TransportContext context;
    public final int attempt;
    public final Runnable onComplete;

    public UploadRunnable(TransportRuntime transportRuntime, TransportContext transportContext, int i, Runnable runnable) {
        this.uploader = transportRuntime;
        this.context = transportContext;
        this.attempt = i;
        this.onComplete = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TransportContext transportContext = this.context;
        int i = this.attempt;
        Runnable runnable = this.onComplete;
        TransportRuntime transportRuntime = this.uploader;
        Lock lock = transportRuntime.lock;
        try {
            EventStore eventStore = transportRuntime.eventStore;
            Objects.requireNonNull(eventStore);
            EventStoreCriticalSection storeSection = new EventStoreCriticalSection(0, eventStore);
            // The runtime's lock is used as the SQLiteEventStore for both transactions, so it must
            // be that type or this cast throws ClassCastException.
            SQLiteEventStore sQLiteEventStore = (SQLiteEventStore) lock;
            sQLiteEventStore.runInTransaction(storeSection);
            // Upload directly only while a network is connected
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) transportRuntime.context.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                transportRuntime.upload(transportContext, i);
            } else {
                UploadAttempt uploadAttempt = new UploadAttempt(transportRuntime, transportContext, i, 2);
                sQLiteEventStore.runInTransaction(uploadAttempt);
            }
        } catch (SynchronizationException unused) {
            // Only SynchronizationException is caught here, so other exceptions still propagate
            // once onComplete has run.
            transportRuntime.scheduler.schedule(transportContext, i + 1, false);
        } finally {
            // Running onComplete in finally notifies the caller whether the pass uploaded,
            // deferred, rescheduled or threw.
            runnable.run();
        }
    }
}
