/*
 * Holds the views of one full-screen native ad page so callers can reach them without looking each
 * one up again. The class is built from views already found and only stores them. It inflates
 * nothing and sets no listeners, so filling the ad frame and starting or stopping the shimmer is
 * left to whoever holds the binding.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * A full-screen native ad page of the intro (fragment_pager_two_full_native,
 * fragment_pager_two_three_full_native): the close image, the ad frame with its shimmer and the
 * shimmer's five placeholder lines.
 */
public final class FragmentPagerTwoFullNativeBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView clsimg;
    @NonNull
    public final View five;
    @NonNull
    public final View four;
    @NonNull
    public final FrameLayout frameAd;
    @NonNull
    public final View one;
    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;
    @NonNull
    public final View three;
    @NonNull
    public final View two;

    public FragmentPagerTwoFullNativeBinding(@NonNull ConstraintLayout root, @NonNull ImageView clsimg,
                                             @NonNull View five, @NonNull View four,
                                             @NonNull FrameLayout frameAd, @NonNull View one,
                                             @NonNull ShimmerFrameLayout shimmerViewContainer,
                                             @NonNull View three, @NonNull View two) {
        this.root = root;
        this.clsimg = clsimg;
        this.five = five;
        this.four = four;
        this.frameAd = frameAd;
        this.one = one;
        this.shimmerViewContainer = shimmerViewContainer;
        this.three = three;
        this.two = two;
    }
}
