/*
 * RecyclerView row holder with a CalendarItemViews field that stays null until a caller sets it.
 */
package app.adapters;

import android.view.View;

import app.core.dispatch.CalendarItemViews;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SourceItemHolder extends ViewHolder {
    public CalendarItemViews source;

    public SourceItemHolder(View view) {
        super(view);
    }
}
