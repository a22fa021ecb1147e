package app.ui.holder

/** The holder with any binding, for callers that name it without a binding type. */
typealias BindingViewHolder = viewholder.BindingViewHolder<*>
