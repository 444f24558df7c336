package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;
import app.ui.binding2.MultiRoleWrapper;

public final class BackgroundItemHolder extends ItemHolder {
    public MultiRoleWrapper background;

    public BackgroundItemHolder(View itemView) {
        super(itemView);
    }
}
