package app.sticker;

import com.vasundhara.vision.stickerview.StickerView;

/**
 * What the editor's option fragments (crop, colour, size, style, text, position, layer) ask of the
 * editing screen that hosts them. The host activity implements it; each fragment casts its context
 * to it in onAttach.
 *
 * Written in Java so that Kotlin callers may use both getStickerView() and stickerView (and
 * getCurrentSticker() / currentSticker), as they do.
 */
public interface StickerCallback {

    /** The sticker page of the design. */
    StickerView getStickerView();

    /** The sticker page whose previous selection (mOldSticker) the size and opacity tools change. */
    StickerView getStickerLayout();

    /** The sticker page holding the selected image sticker that the crop tool replaces. */
    StickerView getSticker_host();

    /** The selected sticker. */
    StickerItemView getCurrentSticker();

    /** Colours the selected sticker (text colour, or the image sticker's tint). */
    void applyColor(int color);

    /** Shows or hides the editor's option panel. */
    void showOptions(boolean show);

    /** The text options became visible (true) or were closed (false). */
    void onOptionsVisible(boolean visible);

    /** Adds a copy of the selected sticker. */
    void duplicateSticker();

    /** The text tool's done button. */
    void onDone();

    /** The text style tool's import-font button. */
    void onImportClicked();

    /** A size or opacity slider moved; scaling is true while the sticker is being scaled. */
    void onSeekBarValueChanged(int value, boolean scaling);

    /** Lets the stickers take touches (true) or not. */
    void setInteractive(boolean interactive);

    /** A sticker tool finished its action. */
    void onStickerAction();

    /** The text tool's effect button: opens the text effect choices for the selected text sticker. */
    void showTextEffectDialog();

    /** The image options' Replace: a new picture is picked for the selected sticker (the video editor's replace request). */
    default void onReplace() {
        if (this instanceof options.EditOptionListener) ((options.EditOptionListener) this).onReplaceRequested();
    }
}
