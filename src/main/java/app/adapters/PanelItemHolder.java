package app.adapters;

import android.view.View;

import app.core.dispatch.DispatchHolder;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class PanelItemHolder extends ViewHolder {
    public DispatchHolder panel;

    public PanelItemHolder(View view) {
        super(view);
    }
}
