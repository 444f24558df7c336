package converters

import java.util.Date

/** The date converter instance the keyword DAO (app.custombinding.MultiHolder) holds. */
class KeywordConverters {
    fun fromTimestamp(value: Long?): Date? = DateConverter.fromTimestamp(value)

    fun dateToTimestamp(date: Date?): Long? = DateConverter.dateToTimestamp(date)
}
