package adapter

import android.view.ViewGroup

/** ItemAdapterFactory under the name its callers import. */
typealias AdapterFactory = ItemAdapterFactory

/** createAdapter (items supplier, factory, binder) under the name its callers import. */
fun listAdapterOf(
    items: () -> Any?,
    factory: (ViewGroup, Int) -> Any?,
    binder: Function3<Nothing, Nothing, Nothing, Any?>,
): ItemAdapter = createAdapter(items, factory, binder)
