package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;

public final class EmptyStateHolder extends ItemHolder {
    public EmptyStateHolder(View itemView) {
        super(itemView);
    }
}
