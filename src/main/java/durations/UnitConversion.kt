package durations

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/** Converts a count between duration units (truncating, saturating at the Long range). */
object UnitConversion {
    @JvmStatic
    fun convert(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
        targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
}
