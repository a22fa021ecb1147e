package state

/** The app-state bindings' module; what it provides is built in app.di.ProviderFactory. */
class StateModule
