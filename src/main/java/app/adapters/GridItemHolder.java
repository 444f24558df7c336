package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;
import app.ui.binding.CategoryLargeItemBinding;

public final class GridItemHolder extends ItemHolder {
    public CategoryLargeItemBinding grid;

    public GridItemHolder(View view) {
        super(view);
    }
}
