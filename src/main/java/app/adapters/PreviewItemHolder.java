package app.adapters;

import android.view.View;

import app.misc.handlers.DualHolder;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class PreviewItemHolder extends ViewHolder {
    public DualHolder preview;

    public PreviewItemHolder(View view) {
        super(view);
    }

    /** The ad card's views, as the more-category list names them. */
    public DualHolder getBinding() {
        return preview;
    }

    public void setBinding(DualHolder binding) {
        this.preview = binding;
    }
}
