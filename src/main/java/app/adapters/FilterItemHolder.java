/*
 * RecyclerView row holder with a CategoryItem16x9Binding field that stays null until a caller sets
 * it.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.ui.binding.CategoryItem16x9Binding;

public final class FilterItemHolder extends ViewHolder {
    public CategoryItem16x9Binding filter;

    public FilterItemHolder(View view) {
        super(view);
    }
}
