/*
 * Inflates activity_logo and hands its sixteen looked-up child views to callers as final fields.
 * inflate first looks up every view, then walks the parallel ids and views arrays and throws on
 * the first view that is absent. Only after that does it call the private constructor, so a
 * returned binding has every field filled. The layout root is exposed through the root field and
 * its mainSettingCon alias rather than through a getter.
 */
package com.brirevio.design.digital.businessadsmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.brirevio.design.digital.businessadsmaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The AI logo screen (activity_logo): the category and sub-category pickers with their lists, the
 * hint fields list, the font list, the generate button, the settings and back icons and the native
 * ad frame with its shimmer.
 */
public final class ActivityLogoBinding {
    /**
     * The inflated layout root, cast to ConstraintLayout in inflate.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * Holds the very same object as root, not a separate child view.
     */
    @NonNull
    public final ConstraintLayout mainSettingCon;
    @NonNull
    public final ImageView backbtn;
    @NonNull
    public final TextView btnlogo;
    @NonNull
    public final LinearLayout edllroot;
    @NonNull
    public final FrameLayout frameAd1;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final LinearLayout logocatroot;
    @NonNull
    public final LinearLayout logosubcatroot;
    @NonNull
    public final NestedScrollView nestedscrollID;
    @NonNull
    public final RecyclerView rvcatlist;
    @NonNull
    public final RecyclerView rvedithint;
    @NonNull
    public final RecyclerView rvfont;
    @NonNull
    public final RecyclerView rvsubcat;
    @NonNull
    public final TextView selectcatid;
    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;
    @NonNull
    public final TextView tvsubcat;
    /**
     * Typed as a plain View, so callers get no widget-specific methods without a cast.
     */
    @NonNull
    public final View vAnd15StatusBar;

    private ActivityLogoBinding(@NonNull ConstraintLayout root, @NonNull ImageView backbtn, @NonNull TextView btnlogo, @NonNull LinearLayout edllroot, @NonNull FrameLayout frameAd1, @NonNull ImageView ivSetting, @NonNull LinearLayout logocatroot, @NonNull LinearLayout logosubcatroot, @NonNull NestedScrollView nestedscrollID, @NonNull RecyclerView rvcatlist, @NonNull RecyclerView rvedithint, @NonNull RecyclerView rvfont, @NonNull RecyclerView rvsubcat, @NonNull TextView selectcatid, @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView tvsubcat, @NonNull View vAnd15StatusBar) {
        this.root = root;
        // mainSettingCon is assigned the root argument, so both fields point to one view.
        this.mainSettingCon = root;
        this.backbtn = backbtn;
        this.btnlogo = btnlogo;
        this.edllroot = edllroot;
        this.frameAd1 = frameAd1;
        this.ivSetting = ivSetting;
        this.logocatroot = logocatroot;
        this.logosubcatroot = logosubcatroot;
        this.nestedscrollID = nestedscrollID;
        this.rvcatlist = rvcatlist;
        this.rvedithint = rvedithint;
        this.rvfont = rvfont;
        this.rvsubcat = rvsubcat;
        this.selectcatid = selectcatid;
        this.shimmerViewContainer = shimmerViewContainer;
        this.tvsubcat = tvsubcat;
        this.vAnd15StatusBar = vAnd15StatusBar;
    }

    @NonNull
    public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach false returns the layout's own root, detached; it is the view
        // the lookups below search under.
        View root = inflater.inflate(R.layout.activity_logo, null, false);
        // ViewBindings.findChildViewById searches only the root's descendants and returns null
        // when an id is absent, so nothing fails here; failures are left to the loop below.
        ImageView backbtn = ViewBindings.findChildViewById(root, R.id.backbtn);
        TextView btnlogo = ViewBindings.findChildViewById(root, R.id.btnlogo);
        LinearLayout edllroot = ViewBindings.findChildViewById(root, R.id.edllroot);
        FrameLayout frameAd1 = ViewBindings.findChildViewById(root, R.id.frameAd1);
        ImageView ivSetting = ViewBindings.findChildViewById(root, R.id.ivSetting);
        LinearLayout logocatroot = ViewBindings.findChildViewById(root, R.id.logocatroot);
        LinearLayout logosubcatroot = ViewBindings.findChildViewById(root, R.id.logosubcatroot);
        NestedScrollView nestedscrollID = ViewBindings.findChildViewById(root, R.id.nestedscrollID);
        RecyclerView rvcatlist = ViewBindings.findChildViewById(root, R.id.rvcatlist);
        RecyclerView rvedithint = ViewBindings.findChildViewById(root, R.id.rvedithint);
        RecyclerView rvfont = ViewBindings.findChildViewById(root, R.id.rvfont);
        RecyclerView rvsubcat = ViewBindings.findChildViewById(root, R.id.rvsubcat);
        TextView selectcatid = ViewBindings.findChildViewById(root, R.id.selectcatid);
        ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(root, R.id.shimmerViewContainer);
        TextView tvsubcat = ViewBindings.findChildViewById(root, R.id.tvsubcat);
        View vAnd15StatusBar = ViewBindings.findChildViewById(root, R.id.vAnd15StatusBar);
        // ids and views must stay parallel, with the same length and order, because a missing view
        // at index i is reported by the id at index i. Adding a view means adding it to both
        // arrays at the same position.
        int[] ids = {R.id.backbtn, R.id.btnlogo, R.id.edllroot, R.id.frameAd1, R.id.ivSetting, R.id.logocatroot, R.id.logosubcatroot, R.id.nestedscrollID, R.id.rvcatlist, R.id.rvedithint, R.id.rvfont, R.id.rvsubcat, R.id.selectcatid, R.id.shimmerViewContainer, R.id.tvsubcat, R.id.vAnd15StatusBar};
        View[] views = {backbtn, btnlogo, edllroot, frameAd1, ivSetting, logocatroot, logosubcatroot, nestedscrollID, rvcatlist, rvedithint, rvfont, rvsubcat, selectcatid, shimmerViewContainer, tvsubcat, vAnd15StatusBar};
        // Reports only the first missing view in array order. For example, if rvfont and tvsubcat
        // are both absent, the message names rvfont, as a resource name in package:id/rvfont form.
        for (int i = 0; i < ids.length; i++) {
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // The cast assumes activity_logo's root element is a ConstraintLayout; any other root type
        // throws ClassCastException here.
        return new ActivityLogoBinding((ConstraintLayout) root, backbtn, btnlogo, edllroot, frameAd1, ivSetting, logocatroot, logosubcatroot, nestedscrollID, rvcatlist, rvedithint, rvfont, rvsubcat, selectcatid, shimmerViewContainer, tvsubcat, vAnd15StatusBar);
    }
}
