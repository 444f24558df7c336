package app.adapters;

import android.view.View;

import app.core.dispatch.DispatchHolder;
import app.scroll.ItemHolder;

public final class PanelItemHolder extends ItemHolder {
    public DispatchHolder panel;

    public PanelItemHolder(View view) {
        super(view);
    }
}
