package callbacks

/** The auth sheet tab titles (ChapterViewFactory). */
typealias AuthTabStrategy = tabs.TabConfigurator
