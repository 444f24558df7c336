/*
 * RecyclerView row holder with a CategoryWideItemBinding field that stays null until a caller sets
 * it.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.ui.binding.CategoryWideItemBinding;

public final class CaptionItemHolder extends ViewHolder {
    public CategoryWideItemBinding caption;

    public CaptionItemHolder(View view) {
        super(view);
    }
}
