package listadapter

/** The list adapter factory under the name its callers import. */
typealias ListAdapterFactory = adapter.ItemAdapterFactory
