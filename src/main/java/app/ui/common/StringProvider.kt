package app.ui.common

/** The app context holder that repositories read their strings through. */
typealias StringProvider = ContextHolder
