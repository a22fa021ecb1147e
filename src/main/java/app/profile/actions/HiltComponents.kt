package app.profile.actions

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface FragmentInjector : profile.EditProfileComponent

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface ContentFragmentInjector : profile.ProfileComponent

/** Generated injector of a Hilt activity (implemented by app.di.AppComponent). */
interface ActivityInjector

/** Generated injector of a Hilt activity (implemented by app.di.AppComponent). */
interface HostActivityInjector

/** Generated injector of a Hilt activity (implemented by app.di.AppComponent). */
interface ContentActivityInjector
