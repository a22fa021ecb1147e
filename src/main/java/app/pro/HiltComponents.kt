package app.pro

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface FragmentInjector : pro.ExpertListComponent

/** Generated injector of a Hilt activity (implemented by app.di.AppComponent). */
interface ActivityInjector
