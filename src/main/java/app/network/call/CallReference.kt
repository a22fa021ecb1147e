package app.network.call

import java.lang.ref.WeakReference

/** A [WeakReference] to a call that also holds the [callTag] it is associated with. */
internal class CallReference(referent: okhttp3.internal.connection.RealCall, val callTag: Any?) :
    WeakReference<okhttp3.internal.connection.RealCall>(referent)
