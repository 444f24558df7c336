/*
 * Carries the views of two unrelated screens in one type: each constructor fills the fields of its
 * own screen and sets every field of the other screen to null, so which set is usable depends on
 * which constructor built the object. The root is typed as plain View because one screen roots at
 * a ConstraintLayout and the other at a CoordinatorLayout. Three of the ad fields are aliases of
 * the two ad frames rather than views of their own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import databinding.CategoryContentBinding;

/**
 * Two screens bind their views under this name, each through its own constructor; the fields of
 * the other screen stay null.
 * <ul>
 * <li>The first-run language screen (activity_first_language): back and next icons, the language
 * list, the native ad card with its shimmer and its two ad frames (nativeAdFrame is frameAd1, the
 * ad shown on opening; adFrame is frameAd2, shown once a language is picked).</li>
 * <li>The home page (fragment_category): the tools row, search and settings icons, the calendar
 * rail and the included content block (include7).</li>
 * </ul>
 */
public final class FragmentCategoryBinding {
    /**
     * The only field both constructors fill; cast it back to ConstraintLayout or CoordinatorLayout
     * only when you know which constructor made the binding.
     */
    @NonNull
    public final View rootView;

    // first-run language screen
    public final ConstraintLayout mainSettingCon;
    public final ImageView backid;
    public final ConstraintLayout cardnativeid;
    public final View five;
    public final View four;
    /**
     * frameAd1 and frameAd2 are the two real ad frames; the three fields after them point at these
     * same two objects, so a change made through one name shows through the others.
     */
    public final FrameLayout frameAd1;
    public final FrameLayout frameAd2;
    /**
     * The very frameAd1 instance, assigned by reference, not a second view.
     */
    public final FrameLayout nativeAdFrame;
    /**
     * Likewise the frameAd2 instance itself.
     */
    public final FrameLayout adFrame;
    /** The ad shown on opening (frameAd1) as the language pick puts it away for the language ad. */
    public final FrameLayout hintView;
    public final ImageView nexticon;
    public final View one;
    public final RecyclerView rvlanguageid;
    public final ShimmerFrameLayout shimmerViewContainer;
    public final View three;
    public final View two;
    public final View vAnd15StatusBar;

    // home page
    public final LinearLayout ailogoid;
    public final CardView cardmainid;
    public final ImageView clSearchView;
    public final ConstraintLayout clTools;
    /**
     * A nested binding rather than a view: reach the included block's views through it; it is null
     * whenever the language-screen constructor built the object.
     */
    public final CategoryContentBinding include7;
    public final ImageView ivCustom;
    public final ImageView ivSetting;
    public final LinearLayout ivShowAll;
    public final ConstraintLayout llBgCut;
    public final ConstraintLayout llPaint;
    public final ConstraintLayout llQrGen;
    public final ConstraintLayout mConstraintTool;
    public final RecyclerView rvcalenderid;
    public final View view13;

    /**
     * Language-screen constructor: stores the fifteen views it is given, assigns frameAd1 to three
     * fields and frameAd2 to two, and nulls all fourteen home-page fields, so code on this screen
     * must not touch include7, rvcalenderid or the other home-page names.
     */
    public FragmentCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backid,
                                   @NonNull ConstraintLayout cardnativeid, @NonNull View five,
                                   @NonNull View four, @NonNull FrameLayout frameAd1,
                                   @NonNull FrameLayout frameAd2, @NonNull ConstraintLayout mainSettingCon,
                                   @NonNull ImageView nexticon, @NonNull View one,
                                   @NonNull RecyclerView rvlanguageid,
                                   @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull View three,
                                   @NonNull View two, @NonNull View vAnd15StatusBar) {
        this.rootView = rootView;
        this.backid = backid;
        this.cardnativeid = cardnativeid;
        this.five = five;
        this.four = four;
        this.frameAd1 = frameAd1;
        this.frameAd2 = frameAd2;
        this.nativeAdFrame = frameAd1;
        this.adFrame = frameAd2;
        // hintView is frameAd1 as well, so hiding or clearing it affects the same frame as
        // nativeAdFrame.
        this.hintView = frameAd1;
        this.mainSettingCon = mainSettingCon;
        this.nexticon = nexticon;
        this.one = one;
        this.rvlanguageid = rvlanguageid;
        this.shimmerViewContainer = shimmerViewContainer;
        this.three = three;
        this.two = two;
        this.vAnd15StatusBar = vAnd15StatusBar;
        this.ailogoid = null;
        this.cardmainid = null;
        this.clSearchView = null;
        this.clTools = null;
        this.include7 = null;
        this.ivCustom = null;
        this.ivSetting = null;
        this.ivShowAll = null;
        this.llBgCut = null;
        this.llPaint = null;
        this.llQrGen = null;
        this.mConstraintTool = null;
        this.rvcalenderid = null;
        this.view13 = null;
    }

    /**
     * Home-page constructor: stores the root and fourteen home views, the included content block's
     * own binding among them, and nulls all seventeen language-screen fields, including the three
     * ad aliases.
     */
    public FragmentCategoryBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout ailogoid,
                                   @NonNull CardView cardmainid, @NonNull ImageView clSearchView,
                                   @NonNull ConstraintLayout clTools, @NonNull CategoryContentBinding include7,
                                   @NonNull ImageView ivCustom, @NonNull ImageView ivSetting,
                                   @NonNull LinearLayout ivShowAll, @NonNull ConstraintLayout llBgCut,
                                   @NonNull ConstraintLayout llPaint, @NonNull ConstraintLayout llQrGen,
                                   @NonNull ConstraintLayout mConstraintTool, @NonNull RecyclerView rvcalenderid,
                                   @NonNull View view13) {
        this.rootView = rootView;
        this.ailogoid = ailogoid;
        this.cardmainid = cardmainid;
        this.clSearchView = clSearchView;
        this.clTools = clTools;
        this.include7 = include7;
        this.ivCustom = ivCustom;
        this.ivSetting = ivSetting;
        this.ivShowAll = ivShowAll;
        this.llBgCut = llBgCut;
        this.llPaint = llPaint;
        this.llQrGen = llQrGen;
        this.mConstraintTool = mConstraintTool;
        this.rvcalenderid = rvcalenderid;
        this.view13 = view13;
        this.mainSettingCon = null;
        this.backid = null;
        this.cardnativeid = null;
        this.five = null;
        this.four = null;
        this.frameAd1 = null;
        this.frameAd2 = null;
        this.nativeAdFrame = null;
        this.adFrame = null;
        this.hintView = null;
        this.nexticon = null;
        this.one = null;
        this.rvlanguageid = null;
        this.shimmerViewContainer = null;
        this.three = null;
        this.two = null;
        this.vAnd15StatusBar = null;
    }
}
