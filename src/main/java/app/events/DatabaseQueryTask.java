/*
 * Runs one of two read operations on the transport event store as a CriticalSection. Mode 0
 * answers whether at least one event is stored for the given transport context. Any other mode
 * returns the events that an EventQuery built for that context yields. Both modes cast the
 * runtime's event store to SQLiteEventStore, so any other EventStore implementation throws
 * ClassCastException.
 */
package app.events;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import b4.TransportContext;
import B3.EventQuery;
import i4.EventStore;
import i4.SQLiteEventStore;
import j4.CriticalSection;

public final class DatabaseQueryTask implements CriticalSection {
    public final int value;
    public final TransportRuntime store;
    public final TransportContext context;

    public DatabaseQueryTask(TransportRuntime aTransportRuntime, TransportContext aTransportContext, int i) {
        this.value = i;
        this.store = aTransportRuntime;
        this.context = aTransportContext;
    }

    @Override // j4.CriticalSection
    public final Object execute2() {
        switch (this.value) {
            case 0:
                // Checks whether any event is stored for this transport context
                TransportContext transportContext = this.context;
                SQLiteEventStore sqliteStore = (SQLiteEventStore) this.store.eventStore;
                SQLiteDatabase database = sqliteStore.getDatabase();
                // The context lookup and the probe share one transaction. Because endTransaction
                // sits in finally, it runs even when a query throws, and the transaction is only
                // committed if setTransactionSuccessful was reached.
                database.beginTransaction();
                Boolean hasEvents;
                try {
                    Long contextId = SQLiteEventStore.findContextId(database, transportContext);
                    // A context with no stored id can have no events, so the probe query is
                    // skipped and false is returned.
                    if (contextId == null) {
                        hasEvents = Boolean.FALSE;
                    } else {
                        Cursor cursor = sqliteStore.getDatabase()
                                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                                new String[]{contextId.toString()});
                        try {
                            // The LIMIT 1 probe returns at most one row, so moveToNext is true
                            // exactly when a matching event exists.
                            hasEvents = cursor.moveToNext();
                        } finally {
                            cursor.close();
                        }
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return hasEvents;
            default:
                EventStore eventStore = this.store.eventStore;
                SQLiteEventStore queryStore = (SQLiteEventStore) eventStore;
                // getClass() throws NullPointerException on a null store before the query is
                // built.
                queryStore.getClass();
                return (Iterable) queryStore.query(new EventQuery(queryStore, 26, this.context));
        }
    }
}
