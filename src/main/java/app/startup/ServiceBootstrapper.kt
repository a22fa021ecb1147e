/*
 * Runs two startup phases over every service the registry returns. bootstrap calls bootstrap on
 * each bootstrappable service on the caller's thread. scheduleStart starts each startable service
 * on one new background thread and returns without waiting.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.startup

import com.onesignal.common.services.ServiceProvider as ServiceRegistry
import com.onesignal.core.internal.startup.IBootstrapService as Bootstrappable
import com.onesignal.core.internal.startup.IStartableService as Startable

class ServiceBootstrapper(private val services: ServiceRegistry) {
    fun bootstrap() {
        services.getAllServices(Bootstrappable::class.java).forEach {
            it.bootstrap()
        }
    }

    fun scheduleStart() {
        // Services are started on a background thread
        Thread {
            services.getAllServices(Startable::class.java).forEach {
                it.start()
            }
        }.start()
    }
}
