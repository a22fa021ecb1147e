package app.startup

import registry.ServiceRegistry

class ServiceBootstrapper(private val services: ServiceRegistry) {
    /**
     * Runs every Bootstrappable on the calling thread in registry order; if one throws, the rest
     * do not run.
     */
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
