package app.ui.binding

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface BindingFragmentInjector : category.AllCategoryComponent

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface BindingDialogInjector : category.CategoryComponent

/** Generated injector of a Hilt activity (implemented by app.di.AppComponent). */
interface BindingActivityInjector
