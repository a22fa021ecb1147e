package menu

/** The fragment component as HiltFragmentBase sees it when it injects itself. */
interface ShoppingMenuComponent

/** The fragment component as HiltFragmentBase sees it when it injects itself. */
interface SubMenuComponent
