package cache

import store.DataCache

/** Holds the in-memory cache, made on first use. */
class CacheHolder {
    @JvmField
    val lazyCache: Lazy<DataCache> = lazy { DataCache() }
}
