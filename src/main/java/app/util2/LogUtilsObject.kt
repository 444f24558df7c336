package app.util2

/** Class access to the JSON log helper, for Java callers. */
object LogUtilsKt {

    @JvmStatic
    fun toJson2(element: Any?): String = app.util2.toJson2(element)
}
