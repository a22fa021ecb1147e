package tabs

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface TabInjector : lessons.LessonsHomeComponent

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface TabContentInjector : product.ProductListComponent
