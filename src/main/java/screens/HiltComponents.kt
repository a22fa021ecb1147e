package screens

/** Generated injector of a Hilt activity (implemented by app.di.AppComponent). */
interface ScreenInjector
