package modules

/** The network bindings' module; what it provides is built in app.di.ProviderFactory. */
class NetworkModule
