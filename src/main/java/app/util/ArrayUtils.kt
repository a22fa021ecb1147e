package app.util

/**
 * Binary search helpers for sorted primitive arrays, plus shared empty arrays.
 */
object ArrayUtils {
    val EMPTY_INTS = IntArray(0)

    val EMPTY_OBJECTS = arrayOf<Any>()

    /**
     * Returns the index of [value] in [array] (a sorted [IntArray]) using
     * a binary search limited to indices `[0, size)`. If [value] is
     * absent the returned index is the bit-complement of the insertion
     * point, so [Int.inv] will recover the position the element would
     * occupy if it were added.
     */
    fun binarySearchInt(size: Int, value: Int, array: IntArray): Int {
        var from = 0
        // A size of 0 gives to = -1, so the loop is skipped and -1 is returned.
        var to = size - 1
        while (from <= to) {
            // ushr 1 halves the sum as unsigned, so from + to overflowing past Int.MAX_VALUE still
            // yields the right midpoint.
            val idx = (from + to) ushr 1
            val current = array[idx]
            when {
                current < value -> from = idx + 1
                current > value -> to = idx - 1
                else -> return idx
            }
        }
        // On a miss from is the insertion point: [1, 3, 5] searched for 4 ends with from = 2 and
        // returns -3.
        return from.inv()
    }

    /**
     * Returns the index of [value] in [array] (a sorted [LongArray]) using
     * a binary search limited to indices `[0, size)`. If [value] is
     * absent the returned index is the bit-complement of the insertion
     * point, so [Int.inv] will recover the position the element would
     * occupy if it were added.
     */
    fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
        var from = 0
        var to = size - 1
        while (from <= to) {
            val idx = (from + to) ushr 1
            val current = array[idx]
            when {
                current < value -> from = idx + 1
                current > value -> to = idx - 1
                else -> return idx
            }
        }
        // Same miss encoding as binarySearchInt: the index stays an Int even for LongArray.
        return from.inv()
    }
}
