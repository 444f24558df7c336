package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;

public final class SeparatorItemHolder extends ItemHolder {
    public SeparatorItemHolder(View view) {
        super(view);
    }
}
