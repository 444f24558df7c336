package app.adapters;

import android.view.View;

import app.misc.handlers.DualHolder;
import app.scroll.ItemHolder;

public final class PreviewItemHolder extends ItemHolder {
    public DualHolder preview;

    public PreviewItemHolder(View view) {
        super(view);
    }
}
