/*
 * Chain of posted steps that apply a stored radius to a text sticker and then resize the sticker
 * to its laid-out width. Steps 0 to 2 form one chain, and steps 3 to 5 (the default case) form a
 * second chain with the same calls. Step 0 or 3 applies the radius and posts the next step, step 1
 * or 4 only reposts, and the last step resizes, finishes seeking, requests layout and applies the
 * radius once more. A missing sticker at any step ends the chain.
 */
package app.ui.callbacks2;

import android.view.View;

import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity;
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity;
import com.brirevio.design.digital.businessadsmaker.model.TextStickerModel;

import app.sticker.BaseTextSticker;
import app.sticker.StickerItemView;

public final class StickerRadiusPoster implements Runnable {
    /**
     * 0 and 3 start a chain; 2 and every value outside 0 to 4 finish one.
     */
    public final int step;
    public final StickerItemView owner;
    public final TextStickerModel sticker;

    public StickerRadiusPoster(StickerItemView stickerItemView, TextStickerModel textStickerModel, int i) {
        this.step = i;
        this.owner = stickerItemView;
        this.sticker = textStickerModel;
    }

    @Override
    public final void run() {
        TextStickerModel textStickerModel = this.sticker;
        StickerItemView owner = this.owner;
        switch (this.step) {
            case 0:
                int i = StoriesActivity.NO_SOURCE;
                BaseTextSticker textStickerOrNull = owner.getTextStickerOrNull();
                if (textStickerOrNull != null) {
                    BaseTextSticker.applyProgress(textStickerOrNull, textStickerModel.getRadius());
                }
                View textStickerOrNull2 = owner.getTextStickerOrNull();
                if (textStickerOrNull2 != null) {
                    // Queues step 1 behind whatever the sticker view already has pending, instead
                    // of running it now.
                    textStickerOrNull2.post(new StickerRadiusPoster(owner, textStickerModel, 1));
                    return;
                }
                return;
            case 1:
                int i2 = StoriesActivity.NO_SOURCE;
                View textStickerOrNull3 = owner.getTextStickerOrNull();
                if (textStickerOrNull3 != null) {
                    // Step 1 does no work of its own. It adds one more queue pass, so step 2 runs
                    // at least two passes after step 0 applied the radius.
                    textStickerOrNull3.post(new StickerRadiusPoster(owner, textStickerModel, 2));
                    return;
                }
                return;
            case 2:
                int i3 = StoriesActivity.NO_SOURCE;
                View textStickerOrNull4 = owner.getTextStickerOrNull();
                if (textStickerOrNull4 != null) {
                    // Width is read only after those posts, so it reflects any layout done in
                    // between; for example, a view 600 px wide passes 600 to applyCurveResize.
                    int width = textStickerOrNull4.getWidth();
                    BaseTextSticker textStickerOrNull5 = owner.getTextStickerOrNull();
                    if (textStickerOrNull5 != null) {
                        BaseTextSticker.applyCurveResize(textStickerOrNull5, width);
                    }
                }
                BaseTextSticker textStickerOrNull6 = owner.getTextStickerOrNull();
                if (textStickerOrNull6 != null) {
                    BaseTextSticker.finishSeek(textStickerOrNull6);
                }
                View textStickerOrNull7 = owner.getTextStickerOrNull();
                if (textStickerOrNull7 != null) {
                    textStickerOrNull7.requestLayout();
                }
                BaseTextSticker textStickerOrNull8 = owner.getTextStickerOrNull();
                if (textStickerOrNull8 != null) {
                    // The radius is applied again after the resize and relayout, so it is the last
                    // value set on the sticker.
                    BaseTextSticker.applyProgress(textStickerOrNull8, textStickerModel.getRadius());
                    return;
                }
                return;
            case 3:
                // Steps 3 to 5 repeat steps 0 to 2 with the same calls, so a change to one chain
                // must be copied to the other.
                int i4 = VideoStoryActivity.initialState;
                BaseTextSticker textStickerOrNull9 = owner.getTextStickerOrNull();
                if (textStickerOrNull9 != null) {
                    BaseTextSticker.applyProgress(textStickerOrNull9, textStickerModel.getRadius());
                }
                View textStickerOrNull10 = owner.getTextStickerOrNull();
                if (textStickerOrNull10 != null) {
                    textStickerOrNull10.post(new StickerRadiusPoster(owner, textStickerModel, 4));
                    return;
                }
                return;
            case 4:
                int i5 = VideoStoryActivity.initialState;
                View textStickerOrNull11 = owner.getTextStickerOrNull();
                if (textStickerOrNull11 != null) {
                    textStickerOrNull11.post(new StickerRadiusPoster(owner, textStickerModel, 5));
                    return;
                }
                return;
            default:
                int i6 = VideoStoryActivity.initialState;
                View textStickerOrNull12 = owner.getTextStickerOrNull();
                if (textStickerOrNull12 != null) {
                    int width2 = textStickerOrNull12.getWidth();
                    BaseTextSticker textStickerOrNull13 = owner.getTextStickerOrNull();
                    if (textStickerOrNull13 != null) {
                        BaseTextSticker.applyCurveResize(textStickerOrNull13, width2);
                    }
                }
                BaseTextSticker textStickerOrNull14 = owner.getTextStickerOrNull();
                if (textStickerOrNull14 != null) {
                    BaseTextSticker.finishSeek(textStickerOrNull14);
                }
                View textStickerOrNull15 = owner.getTextStickerOrNull();
                if (textStickerOrNull15 != null) {
                    textStickerOrNull15.requestLayout();
                }
                BaseTextSticker textStickerOrNull16 = owner.getTextStickerOrNull();
                if (textStickerOrNull16 != null) {
                    BaseTextSticker.applyProgress(textStickerOrNull16, textStickerModel.getRadius());
                    return;
                }
                return;
        }
    }
}
