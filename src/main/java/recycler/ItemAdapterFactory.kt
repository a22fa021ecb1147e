package recycler

/** The list adapter factory under the name its callers import. */
typealias ItemAdapterFactory = adapter.ItemAdapterFactory

typealias ListAdapterFactory = adapter.ItemAdapterFactory

/** A row holder that keeps its view binding. */
typealias BindingViewHolder<B> = viewholder.BindingViewHolder<B>
