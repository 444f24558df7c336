package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;
import app.ui.binding.CategoryLargeItemBinding;

public final class SlideItemHolder extends ItemHolder {
    public CategoryLargeItemBinding slide;

    public SlideItemHolder(View view) {
        super(view);
    }
}
