/*
 * RecyclerView row holder with an IntroItemViews field that stays null until a caller sets it.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.wrapper2.IntroItemViews;

public final class StyleItemHolder extends ViewHolder {
    public IntroItemViews style;

    public StyleItemHolder(View view) {
        super(view);
    }
}
