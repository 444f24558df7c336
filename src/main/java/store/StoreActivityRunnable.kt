package store

/**
 * The gallery pick's name for the store's delayed steps: the same kind-numbered runnable as
 * [StoreDelayedTask] (kinds 0 to 2 posted by StoreActivity, kind 3 by the gallery pick).
 */
typealias StoreActivityRunnable = StoreDelayedTask
