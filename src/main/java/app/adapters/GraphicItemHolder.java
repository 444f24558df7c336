/*
 * RecyclerView row holder carrying a CategoryLargeItemBinding in a public field that the
 * constructor leaves null.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.ui.binding.CategoryLargeItemBinding;

public final class GraphicItemHolder extends ViewHolder {
    public CategoryLargeItemBinding graphic;

    /**
     * Both branches return the field's current value, so this returns null until the field is set.
     */
    public final CategoryLargeItemBinding getGraphic() {
        CategoryLargeItemBinding categoryLargeItemBinding = this.graphic;
        if (categoryLargeItemBinding != null) {
            return categoryLargeItemBinding;
        }
        return null;
    }

    public GraphicItemHolder(View view) {
        super(view);
    }
}
