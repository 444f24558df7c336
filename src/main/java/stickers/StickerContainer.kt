package stickers

/** A sticker frame on the editor's page (app.sticker.StickerItemView), under the name the draft saver uses. */
typealias StickerContainer = app.sticker.StickerItemView
