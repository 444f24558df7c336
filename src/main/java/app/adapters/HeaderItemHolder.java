package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;

public final class HeaderItemHolder extends ItemHolder {
    public HeaderItemHolder(View view) {
        super(view);
    }
}
