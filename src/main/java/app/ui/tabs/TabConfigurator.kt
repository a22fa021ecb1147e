package app.ui.tabs

/** The pager tab titles under the name ListItemBinder imports. */
typealias TabConfigurator = tabs.TabConfigurator

/** The login/register pager adapter. */
typealias TabPagerAdapter = adapter.TabPagerAdapter
