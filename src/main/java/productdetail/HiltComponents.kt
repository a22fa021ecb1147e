package productdetail

/** The fragment component as HiltFragmentBase sees it when it injects itself. */
interface ProductDetailComponent

/** The fragment component as HiltFragmentBase sees it when it injects itself. */
interface ProductInfoComponent
