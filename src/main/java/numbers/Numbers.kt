package numbers

/** A null Int as 0 (util.orZero), under the name its callers import. */
fun Int?.orZero(): Int = this ?: 0
