package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;
import app.wrapper2.IntroItemViews;

public final class StyleItemHolder extends ItemHolder {
    public IntroItemViews style;

    public StyleItemHolder(View view) {
        super(view);
    }
}
