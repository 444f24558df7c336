/*
 * RecyclerView row holder with a MultiRoleWrapper field that stays null until a caller sets it.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.ui.binding2.MultiRoleWrapper;

public final class BadgeImageItemHolder extends ViewHolder {
    public MultiRoleWrapper badgeImage;

    public BadgeImageItemHolder(View itemView) {
        super(itemView);
    }
}
