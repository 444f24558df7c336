/*
 * RecyclerView row holder carrying a CategoryItemListBinding in a public field that the
 * constructor leaves null.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.ui.binding.CategoryItemListBinding;

public final class ProductItemHolder extends ViewHolder {
    public CategoryItemListBinding product;

    /**
     * Both branches return the field's current value, so this returns null until the field is set.
     */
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
