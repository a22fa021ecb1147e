package V2

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface FragmentInjector : app.ui.sheet.AskCoachCreatePlanComponent

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface SheetHostInjector : app.ui.sheet.AskCoachComponent

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface ReceiverHost
