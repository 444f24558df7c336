/*
 * RecyclerView row holder with no state beyond the item view it wraps.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class HeaderItemHolder extends ViewHolder {
    public HeaderItemHolder(View view) {
        super(view);
    }
}
