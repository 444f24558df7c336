/*
 * RecyclerView row holder carrying a CategoryItemListBinding in a public field that the
 * constructor leaves null.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.ui.binding.CategoryItemListBinding;

public final class StickerItemHolder extends ViewHolder {
    public CategoryItemListBinding sticker;

    /**
     * Both branches return the field's current value, so this returns null until the field is set.
     */
    public final CategoryItemListBinding getSticker() {
        CategoryItemListBinding categoryItemListBinding = this.sticker;
        if (categoryItemListBinding != null) {
            return categoryItemListBinding;
        }
        return null;
    }

    public StickerItemHolder(View view) {
        super(view);
    }
}
