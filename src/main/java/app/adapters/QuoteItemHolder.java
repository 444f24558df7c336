package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;
import app.ui.binding.CategoryItemListBinding;

public final class QuoteItemHolder extends ItemHolder {
    public CategoryItemListBinding quote;

    public QuoteItemHolder(View view) {
        super(view);
    }
}
