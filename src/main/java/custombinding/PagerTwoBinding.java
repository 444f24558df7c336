package custombinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * An image intro page (fragment_pager_two_apero, fragment_pager_two_full_apero): the root, the
 * page's picture and its next and skip texts.
 */
public final class PagerTwoBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView img;
    @NonNull
    public final TextView next;
    @NonNull
    public final TextView skip;

    public PagerTwoBinding(@NonNull ConstraintLayout root, @NonNull ImageView img, @NonNull TextView next,
                           @NonNull TextView skip) {
        this.root = root;
        this.img = img;
        this.next = next;
        this.skip = skip;
    }

    /** The full-screen page's order: picture first, then the root. */
    public PagerTwoBinding(@NonNull ImageView img, @NonNull ConstraintLayout root, @NonNull TextView next,
                           @NonNull TextView skip) {
        this(root, img, next, skip);
    }
}
