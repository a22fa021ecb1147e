package X2

/** Generated injector of a Hilt activity (implemented by app.di.AppComponent). */
interface ActivityInjector
