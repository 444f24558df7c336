package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;

public final class OwnedItemHolder extends ItemHolder {
    public final SubCategoryTagAdapter owner;

    public OwnedItemHolder(SubCategoryTagAdapter subCategoryTagAdapter, View view) {
        super(view);
        this.owner = subCategoryTagAdapter;
    }
}
