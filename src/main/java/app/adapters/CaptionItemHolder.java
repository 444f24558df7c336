package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;
import app.ui.binding.CategoryWideItemBinding;

public final class CaptionItemHolder extends ItemHolder {
    public CategoryWideItemBinding caption;

    public CaptionItemHolder(View view) {
        super(view);
    }
}
