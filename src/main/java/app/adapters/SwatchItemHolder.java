package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;
import app.ui.binding.CategoryItem16x9Binding;

public final class SwatchItemHolder extends ItemHolder {
    public CategoryItem16x9Binding swatch;

    public SwatchItemHolder(View view) {
        super(view);
    }
}
