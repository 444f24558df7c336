package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.brirevio.design.digital.businessadsmaker.R;

/**
 * The no-internet block (layout_no_internet) that a screen puts into its error frame: the root
 * (errorRoot) and the retry text. The home page reads them as rootView and retryText.
 */
public final class LayoutNoInternetBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout errorRoot;
    @NonNull
    public final TextView tvRetry;

    public LayoutNoInternetBinding(@NonNull ConstraintLayout root, @NonNull TextView tvRetry) {
        this.root = root;
        this.errorRoot = root;
        this.tvRetry = tvRetry;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return root;
    }

    @NonNull
    public TextView getRetryText() {
        return tvRetry;
    }

    /** The store and the category pages read the retry text as txtRetry or actionText. */
    @NonNull
    public TextView getTxtRetry() {
        return tvRetry;
    }

    @NonNull
    public TextView getActionText() {
        return tvRetry;
    }

    @NonNull
    public static LayoutNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.layout_no_internet, null, false);
        TextView tvRetry = ViewBindings.findChildViewById(root, R.id.tvRetry);
        if (tvRetry == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.tvRetry)));
        }
        return new LayoutNoInternetBinding((ConstraintLayout) root, tvRetry);
    }
}
