package repository

import cache.CacheHolder

/** The home screen's data source; what it fetched is kept in [cacheHolder]'s cache. */
class HomeRepository {
    @JvmField
    val cacheHolder: CacheHolder = CacheHolder()
}
