package app.adapters;

import android.view.View;

import app.core.dispatch.CalendarItemViews;
import app.scroll.ItemHolder;

public final class SourceItemHolder extends ItemHolder {
    public CalendarItemViews source;

    public SourceItemHolder(View view) {
        super(view);
    }
}
