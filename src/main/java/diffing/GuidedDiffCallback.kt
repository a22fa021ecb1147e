package diffing

/**
 * Item supplier of a list adapter (adapter.ItemAdapterFactory.create(supplier, ...)): hands out
 * [items] as they are now. [kind] names the list (3: the image pages of the product detail).
 */
class GuidedDiffCallback(
    private val kind: Int,
    private val items: List<*>,
) : () -> Any? {
    override fun invoke(): Any? = items
}
