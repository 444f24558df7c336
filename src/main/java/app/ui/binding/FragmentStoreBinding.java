package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirevio.design.digital.businessadsmaker.widgets.AnimationGridRecyclerView;

/**
 * The store's item page (fragment_store): the constraint root and the item grid, which the page
 * reads as content.
 */
public final class FragmentStoreBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AnimationGridRecyclerView content;

    public FragmentStoreBinding(@NonNull ConstraintLayout root, @NonNull AnimationGridRecyclerView content) {
        this.root = root;
        this.content = content;
    }
}
