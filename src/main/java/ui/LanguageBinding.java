/*
 * Inflates the language layout and looks up its three child views by id in a fixed order,
 * returning a binding that holds them with the root; if any lookup finds nothing, it throws
 * instead of returning a partial binding.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.brirevio.design.digital.businessadsmaker.R;

/**
 * The language screen (activity_language): back icon, language list and the done button.
 */
public final class LanguageBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView ivback;
    @NonNull
    public final RecyclerView rvlanguageid;
    @NonNull
    public final TextView donelanguageid;

    public LanguageBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivback,
                           @NonNull RecyclerView rvlanguageid, @NonNull TextView donelanguageid) {
        this.root = root;
        this.ivback = ivback;
        this.rvlanguageid = rvlanguageid;
        this.donelanguageid = donelanguageid;
    }

    @NonNull
    public static LanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the root to a window or
        // container itself.
        View root = inflater.inflate(R.layout.activity_language, null, false);
        // id always holds the id being looked up, so when a lookup fails, the error below names
        // that first missing view.
        int id = R.id.ivback;
        ImageView ivback = ViewBindings.findChildViewById(root, id);
        if (ivback != null) {
            id = R.id.rvlanguageid;
            RecyclerView rvlanguageid = ViewBindings.findChildViewById(root, id);
            if (rvlanguageid != null) {
                id = R.id.donelanguageid;
                TextView donelanguageid = ViewBindings.findChildViewById(root, id);
                if (donelanguageid != null) {
                    // The cast relies on the layout's top element being a ConstraintLayout.
                    return new LanguageBinding((ConstraintLayout) root, ivback, rvlanguageid, donelanguageid);
                }
            }
        }
        // Reached when any lookup returns null.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }
}
