package m3

/** Generated injector of a Hilt activity (implemented by app.di.AppComponent). */
interface ActivityInjector
