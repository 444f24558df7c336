package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;
import app.ui.binding.CategoryWideItemBinding;

public final class BadgeItemHolder extends ItemHolder {
    public CategoryWideItemBinding badge;

    public BadgeItemHolder(View view) {
        super(view);
    }
}
