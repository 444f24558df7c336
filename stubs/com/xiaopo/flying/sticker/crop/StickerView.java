// Stand-in for the sticker view library's crop variant com.xiaopo.flying.sticker.crop.StickerView: the sticker view that
// the photo-in-shape screen places a photo in (behaves as com.xiaopo.flying.sticker.StickerView).
package com.xiaopo.flying.sticker.crop;

import android.content.Context;
import android.util.AttributeSet;

public class StickerView extends com.xiaopo.flying.sticker.StickerView {
    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
