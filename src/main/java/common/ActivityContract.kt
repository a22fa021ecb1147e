package common

/** The one row of a single-row profile section (kinds 19 and 21: the launchers). */
class ActivityContract(private val kind: Int) : () -> List<Unit> {
    override fun invoke(): List<Unit> = listOf(Unit)
}
