package app.ui.items

/** Supplies a section's rows to its adapter (kind 2: the profile's horizontal lists). */
class ItemsProvider(private val kind: Int, private val items: List<*>) : () -> List<*> {
    override fun invoke(): List<*> = items
}
