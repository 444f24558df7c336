package app.adapters;

import android.view.View;

import app.core.dispatch.DispatchHolder;
import app.scroll.ItemHolder;

public final class ShapeItemHolder extends ItemHolder {
    public DispatchHolder shape;

    public ShapeItemHolder(View itemView) {
        super(itemView);
    }
}
