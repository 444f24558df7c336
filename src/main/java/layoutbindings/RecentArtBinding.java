/*
 * Inflates the recent pictures panel and looks up its nine required child views in one pass,
 * failing at once if any is absent. The constructor is private, so inflate is the only way to
 * obtain an instance. The getters then cast the stored plain Views to the types the panel's list
 * code needs. The loading bar is the one view that is not stored: it is looked up again on each
 * call.
 */
package layoutbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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
 * The editor's recent pictures panel (fragment_recent_art): the header with back, title, premium button and animation, the picture grid and the empty state with its gallery button. Views are kept as View; the panel casts each to its type.
 */
public final class RecentArtBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final View toolbar;
    @NonNull
    public final View navigationButton;
    @NonNull
    public final View headerImage;
    @NonNull
    public final View headerTitle;
    @NonNull
    public final View premiumButton;
    @NonNull
    public final View premiumAnimation;
    @NonNull
    public final View recyclerView;
    @NonNull
    public final View emptyStateGroup;
    @NonNull
    public final View actionButton;

    private RecentArtBinding(@NonNull ConstraintLayout root, @NonNull View toolbar, @NonNull View navigationButton, @NonNull View headerImage, @NonNull View headerTitle, @NonNull View premiumButton, @NonNull View premiumAnimation, @NonNull View recyclerView, @NonNull View emptyStateGroup, @NonNull View actionButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.navigationButton = navigationButton;
        this.headerImage = headerImage;
        this.headerTitle = headerTitle;
        this.premiumButton = premiumButton;
        this.premiumAnimation = premiumAnimation;
        this.recyclerView = recyclerView;
        this.emptyStateGroup = emptyStateGroup;
        this.actionButton = actionButton;
    }

    /** The panel's list callbacks read the empty state as group, the list as recentArtList and the loading bar as progressBar13. */
    @NonNull
    public Group getGroup() {
        // The cast is checked only when this runs. If the emptyStateGroup view is not a Group, the
        // call throws ClassCastException here, not during inflate.
        return (Group) emptyStateGroup;
    }

    @NonNull
    public RecyclerView getRecentArtList() {
        return (RecyclerView) recyclerView;
    }

    @NonNull
    public android.widget.ProgressBar getProgressBar13() {
        // This id is not in inflate's required list, so its presence is never checked. It is
        // searched for again on every call.
        return root.findViewById(R.id.progressBar13);
    }

    @NonNull
    public static RecentArtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the returned root itself.
        View root = inflater.inflate(R.layout.fragment_recent_art, parent, false);
        // The ids must stay in the constructor's parameter order, because views[0] to views[8] are
        // passed by position. Adding a view means extending both this array and the constructor.
        int[] ids = {R.id.toolbar, R.id.navigationButton, R.id.headerImage, R.id.headerTitle, R.id.premiumButton, R.id.premiumAnimation, R.id.recyclerView, R.id.emptyStateGroup, R.id.actionButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // Stops at the first missing id and names it by its resource name. A layout that
                // drops a view therefore breaks here instead of leaving a null field.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // The root cast requires the top element of fragment_recent_art to be a ConstraintLayout.
        return new RecentArtBinding((ConstraintLayout) root, views[0], views[1], views[2], views[3], views[4], views[5], views[6], views[7], views[8]);
    }
}
