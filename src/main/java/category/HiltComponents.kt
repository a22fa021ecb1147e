package category

/** The fragment component as HiltFragmentBase sees it when it injects itself. */
interface AllCategoryComponent

/** The fragment component as HiltFragmentBase sees it when it injects itself. */
interface CategoryComponent
