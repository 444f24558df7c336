/*
 * RecyclerView row holder with a NativeAdBinding field that stays null until a caller sets it.
 */
package app.adapters;

import android.view.View;

import bindings.NativeAdBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class BannerItemHolder extends ViewHolder {
    public NativeAdBinding banner;

    public BannerItemHolder(View itemView) {
        super(itemView);
    }
}
