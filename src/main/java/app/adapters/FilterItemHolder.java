package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;
import app.ui.binding.CategoryItem16x9Binding;

public final class FilterItemHolder extends ItemHolder {
    public CategoryItem16x9Binding filter;

    public FilterItemHolder(View view) {
        super(view);
    }
}
