package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;


/**
 * The views of the trending screen (fragment_trending), typed as the page reads them (the library
 * constructor that stored module-built objects is in aside/).
 */
public final class ProviderHolder {

    public final ConstraintLayout rootProvider;

    public final RecyclerView recyclerProvider;

    public final ImageView imageProvider;

    public final ConstraintLayout layoutProvider;

    public final FrameLayout frameProvider;

    public final ImageView iconProvider;

    public final FrameLayout containerProvider;

    public final ImageView thumbnailProvider;

    public final ImageView pictureProvider;

    public final ImageView badgeProvider;

    public final ConstraintLayout contextProvider;

    public final ConstraintLayout dataProvider;

    public final ConstraintLayout constraintProvider;

    public final ConstraintLayout formatProvider;

    public final NestedScrollView scrollProvider;

    public final TextView textProvider;

    public final ProgressBar progressProvider;

    public final RecyclerView listProvider;

    public final TextView titleProvider;

    public final TextView subtitleProvider;

    public final View dividerProvider;

    public ProviderHolder(
        ConstraintLayout root,
        RecyclerView recyclerView,
        ImageView imageView,
        ConstraintLayout layout,
        FrameLayout frameLayout,
        ImageView iconView,
        FrameLayout containerLayout,
        ImageView thumbnailView,
        ImageView pictureView,
        ImageView badgeView,
        ConstraintLayout contextLayout,
        ConstraintLayout dataLayout,
        ConstraintLayout constraintLayout,
        ConstraintLayout formatLayout,
        NestedScrollView scrollView,
        TextView textView,
        ProgressBar progressBar,
        RecyclerView listView,
        TextView titleView,
        TextView subtitleView,
        View dividerView
    ) {
        this.rootProvider = root;
        this.recyclerProvider = recyclerView;
        this.imageProvider = imageView;
        this.layoutProvider = layout;
        this.frameProvider = frameLayout;
        this.iconProvider = iconView;
        this.containerProvider = containerLayout;
        this.thumbnailProvider = thumbnailView;
        this.pictureProvider = pictureView;
        this.badgeProvider = badgeView;
        this.contextProvider = contextLayout;
        this.dataProvider = dataLayout;
        this.constraintProvider = constraintLayout;
        this.formatProvider = formatLayout;
        this.scrollProvider = scrollView;
        this.textProvider = textView;
        this.progressProvider = progressBar;
        this.listProvider = listView;
        this.titleProvider = titleView;
        this.subtitleProvider = subtitleView;
        this.dividerProvider = dividerView;
        this.imageProvider2 = iconView;
        this.imageProvider3 = thumbnailView;
        this.imageProvider4 = pictureView;
        this.imageProvider5 = badgeView;
        this.scrollView = scrollView;
        this.nestedScrollView = scrollView;
        this.scrollTopButton = iconView;
        this.animatedIcon = iconView;
        this.progressBar = progressBar;
        this.noInternetLayout = frameLayout;
        this.adFrame = containerLayout;
        this.headerLayout = formatLayout;
        this.contentLayout = layout;
        this.loadingFrame = dividerView;
    }

    // The same views under the names the page and its callbacks give them.
    /** The scroll-to-top button (fab, TrendingAction 6), the settings icon (ivSetting), the custom size
     *  icon (ivCustom) and the empty-list picture (imageView9). */
    public final ImageView imageProvider2;
    public final ImageView imageProvider3;
    public final ImageView imageProvider4;
    public final ImageView imageProvider5;
    /** The page's scroll view (nestedScrollView). */
    public final NestedScrollView scrollView;
    public final NestedScrollView nestedScrollView;
    /** The scroll-to-top button (fab), shown and slid in and out as the page scrolls. */
    public final ImageView scrollTopButton;
    public final ImageView animatedIcon;
    /** The loading spinner (progressBar5). */
    public final ProgressBar progressBar;
    /** The frame the no-internet block is put in (errorContainer). */
    public final FrameLayout noInternetLayout;
    /** The native ad slot (frameAdsLayouts). */
    public final FrameLayout adFrame;
    /** The header bar (mConstraintTool), sized to the status bar plus square48. */
    public final ConstraintLayout headerLayout;
    /** The content block (constraintLayout12) shown once a page has loaded. */
    public final ConstraintLayout contentLayout;
    /** The view shown while offline (view13). */
    public final View loadingFrame;

    public ConstraintLayout getRoot() {
        return rootProvider;
    }

}
