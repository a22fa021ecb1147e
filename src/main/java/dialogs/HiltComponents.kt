package dialogs

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface DialogFragmentInjector : search.SearchComponent

/** Generated injector of a Hilt activity (implemented by app.di.AppComponent). */
interface DialogInjector

/** Generated injector of a Hilt activity (implemented by app.di.AppComponent). */
interface DialogKeyListener
