/*
 * RecyclerView row holder with a CategoryItemListBinding field that stays null until a caller sets
 * it.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.ui.binding.CategoryItemListBinding;

public final class QuoteItemHolder extends ViewHolder {
    public CategoryItemListBinding quote;

    public QuoteItemHolder(View view) {
        super(view);
    }
}
