/*
 * Binds the views of the error layout. inflate inflates layout_error without attaching it and adds
 * it to the parent only when asked. bind then looks up errorRoot and tvRetry by id and throws a
 * NullPointerException naming the absent id's resource if either one is missing. The root view is
 * cast to ConstraintLayout, so the layout's top element must be one.
 */
package com.brirevio.design.digital.businessadsmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brirevio.design.digital.businessadsmaker.R;

/** View binding of layout_error (a load failure with a retry). */
public final class LayoutErrorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout errorRoot;
    @NonNull
    public final TextView tvRetry;

    private LayoutErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout errorRoot, @NonNull TextView tvRetry) {
        this.rootView = rootView;
        this.errorRoot = errorRoot;
        this.tvRetry = tvRetry;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the layout's own root rather
        // than the parent, which is the view bind needs to search.
        View root = inflater.inflate(R.layout.layout_error, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutErrorBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.errorRoot;
        // findChildViewById searches the root's children, so errorRoot must be a descendant view,
        // not the root itself.
        ConstraintLayout errorRoot = ViewBindings.findChildViewById(rootView, id);
        if (errorRoot == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvRetry;
        TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
        if (tvRetry == null) {
            throw missing(rootView, id);
        }
        return new LayoutErrorBinding((ConstraintLayout) rootView, errorRoot, tvRetry);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName turns the numeric id into its full resource name, so the message says
        // which view is absent.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
