/*
 * Holds shared empty arrays and binary searches over the first size entries of a sorted int or
 * long array, returning the match index or a negative miss code.
 */
package app.util

object ArrayUtils {
    val EMPTY_INTS = IntArray(0)
    val EMPTY_LONGS = LongArray(0)
    val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

    @JvmStatic
    fun binarySearchInt(size: Int, value: Int, array: IntArray): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            // ushr keeps the midpoint non-negative even when low + high overflows.
            val mid = (low + high).ushr(1)
            val midVal = array[mid]
            when {
                midVal < value -> low = mid + 1
                midVal > value -> high = mid - 1
                else -> return mid
            }
        }
        // On a miss, seeking 5 in [1,3,7] ends at low 2, giving -3.
        return low.inv()
    }

    @JvmStatic
    fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = (low + high).ushr(1)
            val midVal = array[mid]
            when {
                midVal < value -> low = mid + 1
                midVal > value -> high = mid - 1
                else -> return mid
            }
        }
        return low.inv()
    }
}
