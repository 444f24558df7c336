package app.sticker

/**
 * The look a text sticker is drawn with (BaseTextSticker.onDraw): plain, outlined, with a shadow,
 * glowing, or bent along an arc. The name is what drafts and the effect list store.
 */
enum class TextEffect {
    NORMAL,
    BORDER,
    SHADOW,
    GLOW,
    CURVE
}
