package Y2

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface FragmentInjector : login.LoginComponent
