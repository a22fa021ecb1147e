package views

/** Generated injector of a Hilt activity (implemented by app.di.AppComponent). */
interface ViewInjector

/** Generated injector of a Hilt activity (implemented by app.di.AppComponent). */
interface ViewHostInjector
