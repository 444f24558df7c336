package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;
import app.ui.binding.CategoryItem16x9Binding;

public final class LayerItemHolder extends ItemHolder {
    public CategoryItem16x9Binding layer;

    public LayerItemHolder(View view) {
        super(view);
    }
}
