package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;
import app.ui.binding.CategoryLargeItemBinding;

public final class FrameItemHolder extends ItemHolder {
    public CategoryLargeItemBinding frame;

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
