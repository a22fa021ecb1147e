package app.ui.common

/** Entry point for reaching the singleton component (app.di.CoreComponent) from a context. */
interface CoreComponentEntryPoint
