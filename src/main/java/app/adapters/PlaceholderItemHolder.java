package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;

public final class PlaceholderItemHolder extends ItemHolder {
    public PlaceholderItemHolder(View view) {
        super(view);
    }
}
