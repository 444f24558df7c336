package app.sticker

/**
 * What a touch on a sticker frame is doing: nothing, moving it, resizing it by a side handle
 * (right or bottom), scaling it by a corner handle, or turning it (by the handle or two fingers).
 */
enum class StickerMode {
    NONE,
    MOVE,
    RESIZE,
    RESIZE_BOTTOM,
    SCALE_D,
    ROTATE,
    ROTATE_WITH_FINGER
}
