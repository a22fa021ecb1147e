/*
 * Maps a nullable Int to an Int, turning null into 0. The object's other static methods all
 * delegate to orZero, and each top-level extension applies the same rule directly.
 */
package util

/** Turns a nullable id or count into an Int, with 0 for null. */
object IdConverter {
    /**
     * For example, null gives 0 and 7 gives 7, so a stored 0 and a null cannot be told apart
     * afterwards.
     */
    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun convert(value: Int?): Int = orZero(value)

    @JvmStatic
    fun convertId(value: Int?): Int = orZero(value)

    @JvmStatic
    fun toId(value: Int?): Int = orZero(value)

    @JvmStatic
    fun toInt(value: Int?): Int = orZero(value)

    @JvmStatic
    fun toIntId(value: Int?): Int = orZero(value)

    @JvmStatic
    fun toIntValue(value: Int?): Int = orZero(value)

    @JvmStatic
    fun parseId(value: Int?): Int = orZero(value)

    @JvmStatic
    fun encode(value: Int?): Int = orZero(value)
}

fun Int?.orZero(): Int = this ?: 0

fun Int?.toId(): Int = this ?: 0

fun Int?.toIntValue(): Int = this ?: 0

fun Int?.orDefault(): Int = this ?: 0

fun Int?.ifNull(): Int = this ?: 0
