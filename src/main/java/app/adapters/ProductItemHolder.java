package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;
import app.ui.binding.CategoryItemListBinding;

public final class ProductItemHolder extends ItemHolder {
    public CategoryItemListBinding product;

    public final CategoryItemListBinding getProduct() {
        CategoryItemListBinding categoryItemListBinding = this.product;
        if (categoryItemListBinding != null) {
            return categoryItemListBinding;
        }
        return null;
    }

    public ProductItemHolder(View view) {
        super(view);
    }
}
