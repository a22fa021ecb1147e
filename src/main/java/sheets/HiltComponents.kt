package sheets

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface SheetInjector : shop.ShoppingComponent

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface SheetContentInjector : menu.ShoppingMenuComponent
