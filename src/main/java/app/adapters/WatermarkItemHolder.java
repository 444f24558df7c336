package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;
import app.ui.binding.CategoryWideItemBinding;

public final class WatermarkItemHolder extends ItemHolder {
    public CategoryWideItemBinding watermark;

    public WatermarkItemHolder(View view) {
        super(view);
    }
}
