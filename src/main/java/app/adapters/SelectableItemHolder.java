/*
 * RecyclerView row holder for a layer list. It keeps its LayerListAdapter and the sticker that the
 * touch and long-click listeners assign just before starting a drag.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.sticker.StickerItemView;

public final class SelectableItemHolder extends ViewHolder {
    /**
     * Null until a drag is first started from this row.
     */
    public StickerItemView selection;
    public final LayerListAdapter adapter;

    public SelectableItemHolder(LayerListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
