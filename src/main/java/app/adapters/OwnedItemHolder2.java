package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class OwnedItemHolder2 extends ViewHolder {
    public final TagAdapter owner;

    public OwnedItemHolder2(TagAdapter tagAdapter, View view) {
        super(view);
        this.owner = tagAdapter;
    }
}
