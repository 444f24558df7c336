package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;
import app.ui.binding.CategoryItem16x9Binding;

public final class OverlayItemHolder extends ItemHolder {
    public CategoryItem16x9Binding overlay;

    public final CategoryItem16x9Binding getOverlay() {
        CategoryItem16x9Binding categoryItem16x9Binding = this.overlay;
        if (categoryItem16x9Binding != null) {
            return categoryItem16x9Binding;
        }
        return null;
    }

    public OverlayItemHolder(View view) {
        super(view);
    }
}
