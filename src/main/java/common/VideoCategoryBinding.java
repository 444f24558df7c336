package common;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The interest list page (video_catagory_fragment): the constraint root and its list.
 */
public final class VideoCategoryBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RecyclerView rvInterest;

    public VideoCategoryBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView rvInterest) {
        this.root = root;
        this.rvInterest = rvInterest;
    }
}
