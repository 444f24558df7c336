// Stand-in for the sticker view library's undo/redo listener (com.vasundhara.vision.stickerview): told whether undo and
// redo are possible, and told to put back the page state an undo or redo step restores.
package com.vasundhara.vision.stickerview;

import com.vasundhara.vision.stickerview.model.StickerDataModel;

public interface OnUndoRedoListener {
    /** Whether there is a step to undo. */
    void setUndoRedoVisible(boolean visible);

    /** Whether there is a step to redo. */
    void setLoadingVisible(boolean visible);

    /** The page background (an image path or a colour) to show again. */
    void showBackground(Object background);

    /** The animation type to use again. */
    void onPositionChanged(int position);

    /** A text sticker's text and style were put back. */
    void onStickerSelected(StickerDataModel item);

    /** A text sticker's effect was put back. */
    void refreshTextEffect();
}
