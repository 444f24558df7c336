/*
 * bind looks up each child of the root by id, one after another, and builds the binding only when
 * all five are found. The first missing one stops it with an exception naming that id. inflate
 * inflates activity_logo_view without a parent and passes it to bind, so the caller attaches
 * getRoot() itself.
 */
package contacts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.brirevio.design.digital.businessadsmaker.R;

/**
 * The AI logo results screen (activity_logo_view, LogoViewAct): the back button and title, the
 * pull-to-refresh frame around the logo list, and the progress shown until the first page arrives.
 */
public final class ContactBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Private, so bind is the only way an instance is made, and every field it receives is
     * non-null.
     */
    private ContactBinding(@NonNull LinearLayout root, @NonNull ImageView backButton, @NonNull TextView titleView,
                           @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
                           @NonNull ProgressBar progressBar) {
        this.root = root;
        this.backButton = backButton;
        this.titleView = titleView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContactBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_logo_view, null, false));
    }

    @NonNull
    public static ContactBinding bind(@NonNull View view) {
        // id is updated before each lookup so the exception below names the view that was not
        // found.
        int id = R.id.backbtn;
        ImageView backButton = ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            id = R.id.tvTitle;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
                id = R.id.refreshLayout;
                SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
                if (refreshLayout != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = R.id.progressBar;
                        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                        if (progressBar != null) {
                            // The root itself is cast, so a layout whose root is not a
                            // LinearLayout fails here with a ClassCastException.
                            return new ContactBinding((LinearLayout) view, backButton, titleView, refreshLayout,
                                    recyclerView, progressBar);
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup, e.g. with backbtn present and tvTitle absent, the
        // message names tvTitle.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
