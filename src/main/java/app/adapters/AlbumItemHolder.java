/*
 * RecyclerView row holder carrying a CategoryWideItemBinding in a public field that the
 * constructor leaves null.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.ui.binding.CategoryWideItemBinding;

public final class AlbumItemHolder extends ViewHolder {
    public CategoryWideItemBinding album;

    /**
     * Both branches return the field's current value, so this returns null until the field is set.
     */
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
