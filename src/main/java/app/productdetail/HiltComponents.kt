package app.productdetail

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface FragmentInjector : productdetail.ProductDetailComponent

/** Generated injector of a Hilt fragment (implemented by app.di.SharedComponent). */
interface ContentFragmentInjector : productdetail.ProductInfoComponent
