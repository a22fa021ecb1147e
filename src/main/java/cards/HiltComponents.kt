package cards

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface CardInjector : home.HomeComponent
