/*
 * Binds activity_shape's ten required child views to final fields and exposes the root through
 * getRoot. Both inflate overloads end in bind, which also works on a view inflated elsewhere. bind
 * looks the views up one at a time. It either returns a binding with every field set or throws,
 * naming the first view it could not find.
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
import com.xiaopo.flying.sticker.crop.StickerView;

/** View binding of activity_shape (the photo-in-shape screen). */
public final class ActivityShapeBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, as the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView btnExport;
    /**
     * A descendant with its own id. It is not the root, since lookups only search below rootView.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageButton ibBack;
    @NonNull
    public final ImageView imgMask;
    @NonNull
    public final FrameLayout mShapeFrame;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView shapeItem;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final StickerView stickerView;
    @NonNull
    public final TextView viewOnline;

    private ActivityShapeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnExport,
            @NonNull ConstraintLayout constraintLayout, @NonNull ImageButton ibBack, @NonNull ImageView imgMask,
            @NonNull FrameLayout mShapeFrame, @NonNull ProgressBar progressBar, @NonNull RecyclerView shapeItem,
            @NonNull View statusBarView, @NonNull StickerView stickerView, @NonNull TextView viewOnline) {
        this.rootView = rootView;
        this.btnExport = btnExport;
        this.constraintLayout = constraintLayout;
        this.ibBack = ibBack;
        this.imgMask = imgMask;
        this.mShapeFrame = mShapeFrame;
        this.progressBar = progressBar;
        this.shapeItem = shapeItem;
        this.statusBarView = statusBarView;
        this.stickerView = stickerView;
        this.viewOnline = viewOnline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShapeBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout params from a container and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false even when attaching is requested, so the call returns
        // the layout's own root rather than parent. A non-null parent still supplies layout params
        // for that root.
        View root = inflater.inflate(R.layout.activity_shape, parent, false);
        // Attaching is done by hand, and only when a parent exists; attachToParent with a null
        // parent skips it without error.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShapeBinding bind(@NonNull View rootView) {
        // id holds the id of the view looked up most recently, so when a check fails, the code
        // after the nest reports that id.
        int id = R.id.btnExport;
        TextView btnExport = ViewBindings.findChildViewById(rootView, id);
        // Each lookup runs only if every earlier one succeeded. For example, a missing imgMask
        // stops the chain before mShapeFrame is searched, and the message names imgMask.
        if (btnExport != null) {
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout != null) {
                id = R.id.ibBack;
                ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
                if (ibBack != null) {
                    id = R.id.imgMask;
                    ImageView imgMask = ViewBindings.findChildViewById(rootView, id);
                    if (imgMask != null) {
                        id = R.id.mShapeFrame;
                        FrameLayout mShapeFrame = ViewBindings.findChildViewById(rootView, id);
                        if (mShapeFrame != null) {
                            id = R.id.progressBar;
                            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                id = R.id.shapeItem;
                                RecyclerView shapeItem = ViewBindings.findChildViewById(rootView, id);
                                if (shapeItem != null) {
                                    id = R.id.statusBarView;
                                    View statusBarView = ViewBindings.findChildViewById(rootView, id);
                                    if (statusBarView != null) {
                                        id = R.id.stickerView;
                                        StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
                                        if (stickerView != null) {
                                            id = R.id.viewOnline;
                                            TextView viewOnline = ViewBindings.findChildViewById(rootView, id);
                                            if (viewOnline != null) {
                                                // Reached only when all ten views exist; the cast
                                                // requires activity_shape's root element to be a
                                                // ConstraintLayout.
                                                return new ActivityShapeBinding((ConstraintLayout) rootView, btnExport,
                                                        constraintLayout, ibBack, imgMask, mShapeFrame, progressBar,
                                                        shapeItem, statusBarView, stickerView, viewOnline);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:id/name form of the failed id for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
