package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;

public final class EmptyItemHolder extends ItemHolder {
    public EmptyItemHolder(View view) {
        super(view);
    }
}
