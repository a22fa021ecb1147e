package com.zenlelor.fit.ui.shopping.product

/**
 * What a finished product-list load tells the screen: no rows at all, or rows to show; or that the
 * filter groups were updated (filtersLiveData holds them), so the open filter sheet is rebuilt.
 */
sealed class ProductListActionEvent {
    object ShowNoDataEvent : ProductListActionEvent()
    object ShowProductsEvent : ProductListActionEvent()
    object FiltersUpdatedEvent : ProductListActionEvent()
}
