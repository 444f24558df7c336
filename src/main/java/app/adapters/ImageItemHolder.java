package app.adapters;

import android.view.View;
import android.widget.ImageView;

import app.scroll.ItemHolder;

public final class ImageItemHolder extends ItemHolder {
    public ImageView image;

    public ImageItemHolder(View itemView) {
        super(itemView);
    }
}
