package itemadapter

/** The list adapter factory under the name its callers import. */
typealias ItemAdapterFactory = adapter.ItemAdapterFactory
