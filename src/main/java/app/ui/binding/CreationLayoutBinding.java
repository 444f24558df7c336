/*
 * A plain holder for the creations page views. It does not implement ViewBinding and performs no
 * lookups, so the caller must find every view and pass it in. Beyond storing the views, the
 * constructor gives two of them a second name: deleteButton for ivDelete and recyclerViewCategory
 * for ivDeleteAll.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.brirevio.design.digital.businessadsmaker.ads.natives.AdNativeLargeView;

/**
 * The creations page (fragment_cration): the tool icons (custom size, settings, premium), the
 * delete and delete-all icons (read by the delete task as deleteButton, and by the page's
 * selection callback as recyclerViewCategory), the ad card and the pager of saved creations.
 */
public final class CreationLayoutBinding {
    /**
     * These NonNull marks only document intent, since nothing in the constructor checks its
     * arguments.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout cardnativeid;
    @NonNull
    public final FrameLayout frameAdsLayouts;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageView ivCustom;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivDeleteAll;
    @NonNull
    public final LottieAnimationView ivPreAds;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final AdNativeLargeView nativeAdFeature;
    @NonNull
    public final View view13;
    @NonNull
    public final ViewPager viewPagerCreation;
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final ImageView recyclerViewCategory;

    public CreationLayoutBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout cardnativeid,
                                 @NonNull FrameLayout frameAdsLayouts, @NonNull FrameLayout frameContainer,
                                 @NonNull ImageView ivCustom, @NonNull ImageView ivDelete,
                                 @NonNull ImageView ivDeleteAll, @NonNull LottieAnimationView ivPreAds,
                                 @NonNull ImageView ivSetting, @NonNull AdNativeLargeView nativeAdFeature,
                                 @NonNull View view13, @NonNull ViewPager viewPagerCreation) {
        this.root = root;
        this.cardnativeid = cardnativeid;
        this.frameAdsLayouts = frameAdsLayouts;
        this.frameContainer = frameContainer;
        this.ivCustom = ivCustom;
        this.ivDelete = ivDelete;
        this.ivDeleteAll = ivDeleteAll;
        this.ivPreAds = ivPreAds;
        this.ivSetting = ivSetting;
        this.nativeAdFeature = nativeAdFeature;
        this.view13 = view13;
        this.viewPagerCreation = viewPagerCreation;
        // deleteButton and ivDelete hold the same ImageView, so a visibility or listener change
        // through one shows through the other.
        this.deleteButton = ivDelete;
        // recyclerViewCategory is an ImageView and the same object as ivDeleteAll, not a list.
        this.recyclerViewCategory = ivDeleteAll;
    }
}
