/*
 * Stores the views of the video templates page in final fields without finding any of them itself.
 * There is no inflate or bind method and no ViewBinding interface, so whatever builds it must look
 * up every view and pass it to the public constructor. The included content block arrives as its
 * own binding, CategoryContentBinding, rather than as a view.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The video templates page (fragment_videocategory): the tools row (paint, QR, background cut),
 * the custom size, search and settings icons, and the included content block (includeHomePager).
 */
public final class FragmentVideocategoryBinding {
    /**
     * The root is a public field here, not a getRoot() method.
     */
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final ImageView clSearchView;
    @NonNull
    public final ConstraintLayout clTools;
    /**
     * A nested binding object, so its views are reached through its own fields, not through root.
     */
    @NonNull
    public final CategoryContentBinding includeHomePager;
    @NonNull
    public final ImageView ivCustom;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final ConstraintLayout llBgCut;
    @NonNull
    public final ConstraintLayout llPaint;
    @NonNull
    public final ConstraintLayout llQrGen;
    @NonNull
    public final ConstraintLayout mConstraintTool;
    @NonNull
    public final View view13;

    public FragmentVideocategoryBinding(@NonNull CoordinatorLayout root, @NonNull ImageView clSearchView,
                                        @NonNull ConstraintLayout clTools,
                                        @NonNull CategoryContentBinding includeHomePager,
                                        @NonNull ImageView ivCustom, @NonNull ImageView ivSetting,
                                        @NonNull ConstraintLayout llBgCut, @NonNull ConstraintLayout llPaint,
                                        @NonNull ConstraintLayout llQrGen, @NonNull ConstraintLayout mConstraintTool,
                                        @NonNull View view13) {
        this.root = root;
        this.clSearchView = clSearchView;
        this.clTools = clTools;
        this.includeHomePager = includeHomePager;
        this.ivCustom = ivCustom;
        this.ivSetting = ivSetting;
        this.llBgCut = llBgCut;
        this.llPaint = llPaint;
        this.llQrGen = llQrGen;
        this.mConstraintTool = mConstraintTool;
        this.view13 = view13;
    }
}
