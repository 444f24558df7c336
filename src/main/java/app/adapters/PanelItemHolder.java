/*
 * RecyclerView row holder with a LogoItemBinding field that stays null until a caller sets it.
 */
package app.adapters;

import android.view.View;

import app.core.dispatch.LogoItemBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class PanelItemHolder extends ViewHolder {
    public LogoItemBinding panel;

    public PanelItemHolder(View view) {
        super(view);
    }
}
