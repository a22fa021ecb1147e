package items

/**
 * Hands an adapter the list it shows; the list is read again on each call.
 */
class ListItemProvider(private val kind: Int, private val items: List<Any>) : () -> List<Any> {
    override fun invoke(): List<Any> = items
}
