/*
 * RecyclerView row holder that keeps the SubCategoryTagAdapter passed to its constructor.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class OwnedItemHolder extends ViewHolder {
    public final SubCategoryTagAdapter owner;

    public OwnedItemHolder(SubCategoryTagAdapter subCategoryTagAdapter, View view) {
        super(view);
        this.owner = subCategoryTagAdapter;
    }
}
