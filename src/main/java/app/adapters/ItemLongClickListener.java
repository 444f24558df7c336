/*
 * Long-click handler that starts a drag of one layer row in a LayerListAdapter.
 */
package app.adapters;

import android.view.View;

import app.sticker.StickerItemView;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final SelectableItemHolder holder;
    public final StickerItemView sticker;
    public final LayerListAdapter adapter;

    public ItemLongClickListener(SelectableItemHolder selectableItemHolder, StickerItemView stickerItemView, LayerListAdapter layerListAdapter) {
        this.holder = selectableItemHolder;
        this.sticker = stickerItemView;
        this.adapter = layerListAdapter;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        SelectableItemHolder selectableItemHolder = this.holder;
        // The sticker is stored on the holder before startDrag is called, so the holder already
        // carries it when the drag begins.
        selectableItemHolder.selection = this.sticker;
        this.adapter.dragHelper.startDrag(selectableItemHolder);
        // Returning true consumes the long click.
        return true;
    }
}
