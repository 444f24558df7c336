package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class OwnedItemHolder2 extends ViewHolder {
    public final TagAdapter owner;

    public OwnedItemHolder2(TagAdapter tagAdapter, View view) {
        super(view);
        this.owner = tagAdapter;
    }

    /** A row of a list with no owning adapter to keep (GraphicAdapter2). */
    public OwnedItemHolder2(View view) {
        this(null, view);
    }

    public TagAdapter getAdapter() {
        return owner;
    }
}
