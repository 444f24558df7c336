/*
 * RecyclerView row holder with an ImageView field that stays null until a caller sets it.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ImageItemHolder extends ViewHolder {
    public ImageView image;

    public ImageItemHolder(View itemView) {
        super(itemView);
    }
}
