/*
 * RecyclerView row holder with an ImageHolderViews field that stays null until a caller sets it.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.views.ImageHolderViews;

public final class LanguageHolder extends ViewHolder {
    public ImageHolderViews views;

    public LanguageHolder(View view) {
        super(view);
    }
}
