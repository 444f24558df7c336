package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;
import app.ui.binding.CategoryItem16x9Binding;

public final class ThumbItemHolder extends ItemHolder {
    public CategoryItem16x9Binding thumb;

    public ThumbItemHolder(View view) {
        super(view);
    }
}
