package converters

import java.util.Date

/** Stores a [Date] as its epoch milliseconds; null stays null both ways. */
object DateConverter {
    @JvmStatic
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @JvmStatic
    fun toDate(value: Long?): Date? = fromTimestamp(value)

    @JvmStatic
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
