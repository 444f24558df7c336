/*
 * Holds the views of the category content block and binds them from an already inflated root. bind
 * looks up each required child in turn and builds the binding only when all five are found. The
 * first missing child ends the search and is named in the exception. The two getters give other
 * callers different names for the same bar and frame.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.brirevio.design.digital.businessadsmaker.R;

/**
 * The home page's content block (category_content, included as include7): the category list, the
 * empty image and text, the loading bar and the frame that takes the no-internet layout.
 */
public final class CategoryContentBinding {
    /**
     * The included block's root as passed to bind, and every child below is found beneath it.
     */
    @NonNull
    public final View rootView;
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    public CategoryContentBinding(@NonNull View rootView, @NonNull ImageView emptyImage,
                                  @NonNull TextView emptyText, @NonNull FrameLayout frameContainer,
                                  @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.frameContainer = frameContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    /** The video page reads the loading bar as progress and the frame as container. */
    @NonNull
    public ProgressBar getProgress() {
        return progressBar;
    }

    @NonNull
    public FrameLayout getContainer() {
        return frameContainer;
    }

    /** Binds the included view, failing on a missing child as generated bindings do. */
    @NonNull
    public static CategoryContentBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that a failed lookup leaves it naming the missing view.
        // For example, if emptyText is absent, id still holds R.id.emptyText and no later lookup
        // runs.
        int id = R.id.emptyImage;
        ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
        if (emptyImage != null) {
            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText != null) {
                id = R.id.frameContainer;
                FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
                if (frameContainer != null) {
                    id = R.id.progressBar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        id = R.id.recyclerView;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            return new CategoryContentBinding(rootView, emptyImage, emptyText,
                                    frameContainer, progressBar, recyclerView);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the last id tried
        // into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
