package widgets

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface WidgetInjector : menu.SubMenuComponent
