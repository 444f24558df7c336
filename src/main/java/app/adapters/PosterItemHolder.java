/*
 * RecyclerView row holder with a NativeAdBinding field that stays null until a caller sets it.
 */
package app.adapters;

import android.view.View;

import bindings.NativeAdBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class PosterItemHolder extends ViewHolder {
    public NativeAdBinding poster;

    public PosterItemHolder(View itemView) {
        super(itemView);
    }
}
