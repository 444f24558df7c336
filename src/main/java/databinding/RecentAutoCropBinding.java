/*
 * Inflates the editor's recent cut-outs panel and keeps its views as public fields: the header,
 * back and close images, title, animation, list, empty-state group, retry text and progress bar.
 * inflate looks up ten ids in order, fails with a NullPointerException naming the first missing
 * one, and passes the cast views to the private constructor. getGroup and getRecentArtList return
 * two of those fields under the other names that callers use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.brirevio.design.digital.businessadsmaker.R;

/**
 * The editor's recent cut-outs panel (fragment_recent_auto_crop): the header with back, image, title, premium button and animation, the cut-out grid and the empty state with its button.
 */
public final class RecentAutoCropBinding {
    /**
     * A public root; there is no getRoot because the class does not implement ViewBinding.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * A ConstraintLayout Group, so changing its visibility affects every view it references
     * together.
     */
    @NonNull
    public final Group emptyGroup;
    @NonNull
    public final TextView retryButton;
    @NonNull
    public final ProgressBar progressBar13;

    private RecentAutoCropBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout headerLayout, @NonNull ImageView backButton, @NonNull ImageView imageView, @NonNull TextView titleText, @NonNull ImageView closeButton, @NonNull LottieAnimationView lottieView, @NonNull RecyclerView recyclerView, @NonNull Group emptyGroup, @NonNull TextView retryButton, @NonNull ProgressBar progressBar13) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.backButton = backButton;
        this.imageView = imageView;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.lottieView = lottieView;
        this.recyclerView = recyclerView;
        this.emptyGroup = emptyGroup;
        this.retryButton = retryButton;
        this.progressBar13 = progressBar13;
    }

    /** The panel's list callbacks read the empty state as group and the list as recentArtList. */
    @NonNull
    public Group getGroup() {
        // The same object as emptyGroup.
        return emptyGroup;
    }

    @NonNull
    public RecyclerView getRecentArtList() {
        // The same object as recyclerView.
        return recyclerView;
    }

    @NonNull
    public static RecentAutoCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Never attached to parent here; parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_recent_auto_crop, parent, false);
        // The constructor call below reads this order by index: views[0] is headerLayout and
        // views[9] is progressBar13.
        int[] ids = {R.id.headerLayout, R.id.backButton, R.id.imageView, R.id.titleText, R.id.closeButton, R.id.lottieView, R.id.recyclerView, R.id.emptyGroup, R.id.retryButton, R.id.progressBar13};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Stops at the first missing id, and ids after it are not searched.
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Every entry is cast to its field type, so a view of another type under one of these ids
        // throws ClassCastException.
        return new RecentAutoCropBinding((ConstraintLayout) root, (ConstraintLayout) views[0], (ImageView) views[1], (ImageView) views[2], (TextView) views[3], (ImageView) views[4], (LottieAnimationView) views[5], (RecyclerView) views[6], (Group) views[7], (TextView) views[8], (ProgressBar) views[9]);
    }
}
