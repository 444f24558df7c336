/*
 * Touch handler that starts a drag of a layer row as soon as a finger goes down, without waiting
 * for a long press.
 */
package app.adapters;

import android.view.MotionEvent;
import android.view.View;

import app.sticker.StickerItemView;

public final class ItemTouchDownListener implements View.OnTouchListener {
    public final SelectableItemHolder holder;
    public final StickerItemView sticker;
    public final LayerListAdapter adapter;

    public ItemTouchDownListener(SelectableItemHolder selectableItemHolder, StickerItemView stickerItemView, LayerListAdapter layerListAdapter) {
        this.holder = selectableItemHolder;
        this.sticker = stickerItemView;
        this.adapter = layerListAdapter;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // 0 is ACTION_DOWN
        if (motionEvent.getAction() == 0) {
            SelectableItemHolder selectableItemHolder = this.holder;
            // Same order as the long-click path: the selection is set first, then the drag starts.
            selectableItemHolder.selection = this.sticker;
            this.adapter.dragHelper.startDrag(selectableItemHolder);
        }
        // Returns true for every event, not only down, so the view's own touch and click handling
        // never receives any of them.
        return true;
    }
}
