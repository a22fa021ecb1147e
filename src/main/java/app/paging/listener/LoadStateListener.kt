package app.paging.listener

class LoadStateListener(val pager: b3.g_2) : (v1.a_2) -> Unit {

    var firstEvent = true

    override fun invoke(loadStates: v1.a_2) {
        // The first event is always ignored; later events whose d.a is a v1.g_2 trigger the call
        // on pager and then remove this listener.
        if (firstEvent) {
            firstEvent = false
        } else {
            if (loadStates.d.a is v1.g_2) {
                androidx.paging.m_2.y(pager)
                // Unregister this listener; drop the internal one too once no listeners remain.
                val differ = pager.e
                val listeners = differ.j
                listeners.remove(this)
                if (listeners.isEmpty()) {
                    val registered = differ.i.get() as ((v1.a_2) -> Unit)?
                    if (registered != null) {
                        differ.f.d.a.remove(registered)
                    }
                }
            }
        }
    }
}
