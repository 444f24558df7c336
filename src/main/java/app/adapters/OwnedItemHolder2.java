package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;

public final class OwnedItemHolder2 extends ItemHolder {
    public final TagAdapter owner;

    public OwnedItemHolder2(TagAdapter tagAdapter, View view) {
        super(view);
        this.owner = tagAdapter;
    }
}
