package appinjection

/** The application's injector: DefactoFitApp has nothing to inject, the cast builds the graph. */
interface ApplicationInjector
