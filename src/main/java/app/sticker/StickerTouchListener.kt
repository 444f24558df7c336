package app.sticker

/**
 * The type of a sticker frame's touch hook (StickerItemView.onTouch). The frame handles its own
 * touches and keeps no hook, so nothing is called on it.
 */
interface StickerTouchListener
