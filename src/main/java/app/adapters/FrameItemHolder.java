/*
 * RecyclerView row holder carrying a CategoryLargeItemBinding in a public field that the
 * constructor leaves null.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.ui.binding.CategoryLargeItemBinding;

public final class FrameItemHolder extends ViewHolder {
    public CategoryLargeItemBinding frame;

    /**
     * Both branches return the field's current value, so this returns null until the field is set.
     */
    public final CategoryLargeItemBinding getFrame() {
        CategoryLargeItemBinding categoryLargeItemBinding = this.frame;
        if (categoryLargeItemBinding != null) {
            return categoryLargeItemBinding;
        }
        return null;
    }

    public FrameItemHolder(View view) {
        super(view);
    }
}
