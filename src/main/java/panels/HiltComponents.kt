package panels

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface PanelFragmentInjector : plan.PlanDetailComponent

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface PanelContentInjector : plan.PlanListComponent

/** Generated injector of a Hilt activity (implemented by app.di.AppComponent). */
interface PanelInjector

/** Generated injector of a Hilt activity (implemented by app.di.AppComponent). */
interface PanelHostInjector
