/*
 * RecyclerView row holder with no state beyond the item view it wraps.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class EmptyItemHolder extends ViewHolder {
    public EmptyItemHolder(View view) {
        super(view);
    }
}
