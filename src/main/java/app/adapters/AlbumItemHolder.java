package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;
import app.ui.binding.CategoryWideItemBinding;

public final class AlbumItemHolder extends ItemHolder {
    public CategoryWideItemBinding album;

    public final CategoryWideItemBinding getAlbum() {
        CategoryWideItemBinding categoryWideItemBinding = this.album;
        if (categoryWideItemBinding != null) {
            return categoryWideItemBinding;
        }
        return null;
    }

    public AlbumItemHolder(View view) {
        super(view);
    }
}
