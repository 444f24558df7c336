package app.adapters;

import android.view.View;

import app.core.dispatch.TypedHolder;
import app.scroll.ItemHolder;

public final class FontItemHolder extends ItemHolder {
    public TypedHolder font;

    public FontItemHolder(View itemView) {
        super(itemView);
    }
}
