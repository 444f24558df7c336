/*
 * RecyclerView row holder carrying a CategoryItem16x9Binding in a public field that the
 * constructor leaves null.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.ui.binding.CategoryItem16x9Binding;

public final class OverlayItemHolder extends ViewHolder {
    public CategoryItem16x9Binding overlay;

    /**
     * Both branches return the field's current value, so this returns null until the field is set.
     */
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
