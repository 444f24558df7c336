package store

/** Items kept in memory under a key (the home screen's banner under "home"). */
class DataCache {
    @JvmField
    val entries: HashMap<String, Any?> = HashMap()
}
