package registry

/**
 * Runs a screen's field initialiser when the screen is constructed and hands back the value it
 * made (the first-run language screen registers its initialisers from its init block).
 */
object CallbackRegistry {
    @JvmStatic
    fun register(initializer: () -> Any?): Any? = initializer()
}
