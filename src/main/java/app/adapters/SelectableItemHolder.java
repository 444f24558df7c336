package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;
import app.sticker.StickerItemView;

public final class SelectableItemHolder extends ItemHolder {
    public StickerItemView selection;
    public final LayerListAdapter adapter;

    public SelectableItemHolder(LayerListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
