/*
 * RecyclerView row holder with a CategoryLargeItemBinding field that stays null until a caller
 * sets it.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.ui.binding.CategoryLargeItemBinding;

public final class SlideItemHolder extends ViewHolder {
    public CategoryLargeItemBinding slide;

    public SlideItemHolder(View view) {
        super(view);
    }
}
