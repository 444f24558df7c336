/*
 * RecyclerView row holder with a TypedHolder field that stays null until a caller sets it.
 */
package app.adapters;

import android.view.View;

import app.core.dispatch.TypedHolder;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class FontItemHolder extends ViewHolder {
    public TypedHolder font;

    public FontItemHolder(View itemView) {
        super(itemView);
    }
}
