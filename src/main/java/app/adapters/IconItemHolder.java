package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;
import app.ui.binding.CategoryWideItemBinding;

public final class IconItemHolder extends ItemHolder {
    public CategoryWideItemBinding icon;

    public final CategoryWideItemBinding getIcon() {
        CategoryWideItemBinding categoryWideItemBinding = this.icon;
        if (categoryWideItemBinding != null) {
            return categoryWideItemBinding;
        }
        return null;
    }

    public IconItemHolder(View view) {
        super(view);
    }
}
