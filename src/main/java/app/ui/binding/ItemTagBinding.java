package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The logo tag chip (item_graphic_search): its root and the tag's text. LogoTagAdapter looks the
 * view up itself and builds this with the two views.
 */
@SuppressWarnings("unused") public final class ItemTagBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tvTagItem;

    public ItemTagBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTagItem) {
        this.rootView = rootView;
        this.tvTagItem = tvTagItem;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
