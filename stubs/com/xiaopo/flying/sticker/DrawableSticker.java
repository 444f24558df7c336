// Stand-in for the sticker view library's com.xiaopo.flying.sticker.DrawableSticker: a sticker that shows a Drawable.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public int getWidth() {
        // At least 1 here; the library returns the raw intrinsic width, even -1.
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }
}
