package app.network.call

import java.lang.ref.WeakReference

/** A [WeakReference] to a call that also holds the [callTag] it is associated with. */
internal class CallReference(referent: va.m_2, val callTag: Any?) :
    WeakReference<va.m_2>(referent)
