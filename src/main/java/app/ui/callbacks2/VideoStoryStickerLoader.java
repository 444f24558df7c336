/*
 * Coroutine body that places the image stickers of an ItemModel onto a VideoStoryActivity.
 * Stickers with an index are queued in the activity's pendingStickers list. Stickers without one
 * are added at once through addImageStickerItem, with a base path chosen by the sticker's kind.
 * invoke creates a fresh copy through create and runs it synchronously, returning Unit.
 */
package app.ui.callbacks2;

import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity;
import com.brirevio.design.digital.businessadsmaker.model.ImageStickerItem;
import com.brirevio.design.digital.businessadsmaker.model.ItemModel;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class VideoStoryStickerLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ItemModel itemModel;
    public final VideoStoryActivity activity;

    public VideoStoryStickerLoader(ItemModel itemModel, VideoStoryActivity activity, Continuation continuation) {
        super(2, continuation);
        this.itemModel = itemModel;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new VideoStoryStickerLoader(itemModel, activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        VideoStoryStickerLoader loader = (VideoStoryStickerLoader) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Iterable imageSticker = itemModel.getImageSticker();
        // A null sticker list leaves nothing to place, and the method just returns Unit.
        if (imageSticker != null) {
            for (ImageStickerItem it : (Iterable<ImageStickerItem>) imageSticker) {
                Integer index = it.getIndex();
                VideoStoryActivity activity = this.activity;
                if (index != null) {
                    ArrayList pendingStickers = activity.pendingStickers;
                    // Indexed stickers go to their slot, or to the end when the slot is past the list
                    if (pendingStickers.size() <= it.getIndex()) {
                        pendingStickers.add(it);
                    } else {
                        // For a list of size 2, index 1 is inserted before the current element 1,
                        // shifting it right, while index 5 is appended at position 2. A negative
                        // index reaches this insert and throws IndexOutOfBoundsException.
                        pendingStickers.add(it.getIndex().intValue(), it);
                    }
                } else {
                    String basePath1;
                    // Logos load from the logo folder under the app cache directory, URL stickers
                    // get an empty base path, and all others use AppState's base path plus a
                    // trailing slash.
                    if (it.getLogo()) {
                        basePath1 = activity.getCacheDir() + "/logo/";
                        VideoStoryActivity.addImageStickerItem(activity, it, basePath1);
                    } else if (it.getUrl()) {
                        VideoStoryActivity.addImageStickerItem(activity, it, "");
                    } else {
                        basePath1 = AppState.INSTANCE.getBasePath().concat("/");
                        VideoStoryActivity.addImageStickerItem(activity, it, basePath1);
                    }
                }
            }
        }

        return Unit.INSTANCE;
    }
}
