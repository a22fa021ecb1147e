package listeners

/** The context-available listener that builds an activity's Hilt component. */
typealias ContextCallback = app.callbacks.ContextAvailableHandler
