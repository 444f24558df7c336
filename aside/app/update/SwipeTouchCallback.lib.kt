// Library code moved verbatim from src/main/java/app/update/SwipeTouchCallback.kt (third-party internals; the app does not reach them): ItemTouchHelper.Callback's own initializer of its private cached scroll speed, which the library's constructor already runs
    init {
        cachedScrollSpeed =
            -1
    }
