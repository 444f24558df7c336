package app.adapters;

import android.view.View;

import app.core.dispatch.DispatchHolder;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ShapeItemHolder extends ViewHolder {
    public DispatchHolder shape;

    public ShapeItemHolder(View itemView) {
        super(itemView);
    }
}
