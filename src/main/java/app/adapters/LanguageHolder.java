package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;
import app.ui.image.ImageHolderViews;

public final class LanguageHolder extends ItemHolder {
    public ImageHolderViews views;

    public LanguageHolder(View view) {
        super(view);
    }
}
