/*
 * RecyclerView row holder carrying a CategoryItem16x9Binding in a public field that the
 * constructor leaves null.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.ui.binding.CategoryItem16x9Binding;

public final class SymbolItemHolder extends ViewHolder {
    public CategoryItem16x9Binding symbol;

    /**
     * Both branches return the field's current value, so this returns null until the field is set.
     */
    public final CategoryItem16x9Binding getSymbol() {
        CategoryItem16x9Binding categoryItem16x9Binding = this.symbol;
        if (categoryItem16x9Binding != null) {
            return categoryItem16x9Binding;
        }
        return null;
    }

    public SymbolItemHolder(View view) {
        super(view);
    }
}
