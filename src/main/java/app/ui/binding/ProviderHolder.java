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
 * Holds 21 values as plain Object: the views of the trending screen (the library constructor that
 * stored module-built objects is in aside/).
 */
public final class ProviderHolder {

    public final Object rootProvider;

    public final Object recyclerProvider;

    public final Object imageProvider;

    public final Object layoutProvider;

    public final Object frameProvider;

    public final Object iconProvider;

    public final Object containerProvider;

    public final Object thumbnailProvider;

    public final Object pictureProvider;

    public final Object badgeProvider;

    public final Object contextProvider;

    public final Object dataProvider;

    public final Object constraintProvider;

    public final Object formatProvider;

    public final Object scrollProvider;

    public final Object textProvider;

    public final Object progressProvider;

    public final Object listProvider;

    public final Object titleProvider;

    public final Object subtitleProvider;

    public final Object dividerProvider;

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
    }

}
