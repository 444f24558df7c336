package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;
import app.ui.binding2.MultiRoleWrapper;

public final class BadgeImageItemHolder extends ItemHolder {
    public MultiRoleWrapper badgeImage;

    public BadgeImageItemHolder(View itemView) {
        super(itemView);
    }
}
