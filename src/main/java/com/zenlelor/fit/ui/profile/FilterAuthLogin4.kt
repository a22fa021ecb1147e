package com.zenlelor.fit.ui.profile

import com.zenlelor.fit.base.AppEvent

// Sends a login event through the fragment's event bus.
internal suspend fun ProfileFragment.emitFilterAuthLogin4() {
    // Suspending, so call from a coroutine; identical to emitFilterAuthLogin3.
    eventBus.emit(AppEvent.LOGIN)
}
