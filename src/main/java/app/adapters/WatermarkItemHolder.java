/*
 * RecyclerView row holder with a CategoryWideItemBinding field that stays null until a caller sets
 * it.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.ui.binding.CategoryWideItemBinding;

public final class WatermarkItemHolder extends ViewHolder {
    public CategoryWideItemBinding watermark;

    public WatermarkItemHolder(View view) {
        super(view);
    }
}
