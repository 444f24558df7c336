/*
 * Binds fragment_shape's twelve required child views to final fields and exposes the root through
 * getRoot. inflate always ends in bind, and bind checks the views in a fixed order. It throws
 * through missing as soon as one is absent, so the private constructor only receives non-null
 * views. The root returned by getRoot is the view that was passed to bind.
 */
package com.brirevio.design.digital.businessadsmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brirevio.design.digital.businessadsmaker.R;

/** View binding of fragment_shape (the shape screen's online frames). */
public final class FragmentShapeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageButton ibBack;
    @NonNull
    public final TextView btnPro;
    @NonNull
    public final ImageView ivPreAds;
    /**
     * layoutNoInternet, layoutProgress and constraintLayout are descendants, each distinct from
     * rootView, because lookups only search below the root.
     */
    @NonNull
    public final ConstraintLayout layoutNoInternet;
    @NonNull
    public final ConstraintLayout layoutProgress;
    @NonNull
    public final ProgressBar progressBar4;
    @NonNull
    public final FrameLayout errorContainer;
    @NonNull
    public final ImageView ivNoData;
    @NonNull
    public final TextView tvNoData;
    @NonNull
    public final RecyclerView mOnlineShapeRecyclerView;

    private FragmentShapeBinding(@NonNull ConstraintLayout rootView, @NonNull View statusBarView, @NonNull ConstraintLayout constraintLayout, @NonNull ImageButton ibBack, @NonNull TextView btnPro, @NonNull ImageView ivPreAds, @NonNull ConstraintLayout layoutNoInternet, @NonNull ConstraintLayout layoutProgress, @NonNull ProgressBar progressBar4, @NonNull FrameLayout errorContainer, @NonNull ImageView ivNoData, @NonNull TextView tvNoData, @NonNull RecyclerView mOnlineShapeRecyclerView) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.constraintLayout = constraintLayout;
        this.ibBack = ibBack;
        this.btnPro = btnPro;
        this.ivPreAds = ivPreAds;
        this.layoutNoInternet = layoutNoInternet;
        this.layoutProgress = layoutProgress;
        this.progressBar4 = progressBar4;
        this.errorContainer = errorContainer;
        this.ivNoData = ivNoData;
        this.tvNoData = tvNoData;
        this.mOnlineShapeRecyclerView = mOnlineShapeRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShapeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root is neither attached nor given layout params by a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false so that inflate returns the layout's root rather than parent,
        // which is the view bind must search. A non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_shape, parent, false);
        // The manual add happens only with a real parent; a true flag with a null parent is
        // ignored.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShapeBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that the failing check can pass the exact id to
        // missing.
        int id;
        id = R.id.statusBarView;
        View statusBarView = ViewBindings.findChildViewById(rootView, id);
        // Checks run top to bottom and stop at the first absent view. For example, if ivPreAds and
        // tvNoData are both missing, only ivPreAds is reported and the later lookups never run.
        if (statusBarView == null) {
            throw missing(rootView, id);
        }
        id = R.id.constraintLayout;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.ibBack;
        ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
        if (ibBack == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnPro;
        TextView btnPro = ViewBindings.findChildViewById(rootView, id);
        if (btnPro == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivPreAds;
        ImageView ivPreAds = ViewBindings.findChildViewById(rootView, id);
        if (ivPreAds == null) {
            throw missing(rootView, id);
        }
        id = R.id.layoutNoInternet;
        ConstraintLayout layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
        if (layoutNoInternet == null) {
            throw missing(rootView, id);
        }
        id = R.id.layoutProgress;
        ConstraintLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
        if (layoutProgress == null) {
            throw missing(rootView, id);
        }
        id = R.id.progressBar4;
        ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
        if (progressBar4 == null) {
            throw missing(rootView, id);
        }
        id = R.id.errorContainer;
        FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
        if (errorContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivNoData;
        ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
        if (ivNoData == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvNoData;
        TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
        if (tvNoData == null) {
            throw missing(rootView, id);
        }
        // The last lookup; only once it succeeds are all twelve views known to be non-null.
        id = R.id.mOnlineShapeRecyclerView;
        RecyclerView mOnlineShapeRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (mOnlineShapeRecyclerView == null) {
            throw missing(rootView, id);
        }
        // The cast requires fragment_shape's root element to be a ConstraintLayout; any other type
        // throws ClassCastException.
        return new FragmentShapeBinding((ConstraintLayout) rootView, statusBarView, constraintLayout, ibBack, btnPro, ivPreAds, layoutNoInternet, layoutProgress, progressBar4, errorContainer, ivNoData, tvNoData, mOnlineShapeRecyclerView);
    }

    /**
     * Returns the exception instead of throwing it, so each call site can write throw
     * missing(...), which lets the compiler see that control stops there. The message carries the
     * id's full resource name, such as package:id/btnPro.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
