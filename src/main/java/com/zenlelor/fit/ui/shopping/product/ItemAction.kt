package com.zenlelor.fit.ui.shopping.product

import com.zenlelor.fit.data.shopping.Products

/**
 * The kinds of row actions the product list reports.
 */
sealed class ItemActionType {
    object ItemClick : ItemActionType()
}

/**
 * The product list adapter's click handler: the adapter calls it with the tapped product and its
 * position, and it hands the screen an ItemClick for that product.
 */
class ItemAction(
    private val action: (ItemActionType, Products) -> Unit,
) : (Any?, Any?) -> Any? {
    override fun invoke(product: Any?, position: Any?): Any? {
        action(ItemActionType.ItemClick, product as Products)
        return Unit
    }
}
