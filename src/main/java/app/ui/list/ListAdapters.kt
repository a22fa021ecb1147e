/*
 * Forwards adapter creation to adapter.ItemAdapterFactory under this package: the rows come either
 * as a list or as a supplier function, and two aliases name that same factory type.
 */
package app.ui.list

import adapter.ItemAdapter
import android.view.ViewGroup

/** adapter.ItemAdapterFactory.create under the name FilterSectionBinder imports. */
fun createListAdapter(
    items: List<*>?,
    factory: (ViewGroup, Int) -> Any?,
    binder: Function3<Nothing, Nothing, Nothing, Any?>,
): ItemAdapter = adapter.ItemAdapterFactory.create(items, factory, binder)

/**
 * Takes the rows as a function, so an ItemsProvider fits here.
 */
fun createListAdapter(
    items: () -> Any?,
    factory: (ViewGroup, Int) -> Any?,
    binder: Function3<Nothing, Nothing, Nothing, Any?>,
): ItemAdapter = adapter.ItemAdapterFactory.create(items, factory, binder)

typealias ItemAdapterFactory = adapter.ItemAdapterFactory

typealias ListAdapterFactory = adapter.ItemAdapterFactory
