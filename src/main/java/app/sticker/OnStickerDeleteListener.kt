package app.sticker

/**
 * The type StickerItemView.setOnStickerDeleteListener takes. The frame keeps no listener (its
 * removal is reported by the sticker view to the host's StickerListener), so nothing is called.
 */
interface OnStickerDeleteListener
