package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;
import app.ui.binding.CategoryItemListBinding;

public final class TemplateItemHolder extends ItemHolder {
    public CategoryItemListBinding template;

    public TemplateItemHolder(View view) {
        super(view);
    }
}
