package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The category screen (activity_category_item): the ad card, the error frames, the "No Search
 * Result" state (flNoSearchResult with its icon imageView91 and text noDataFound1), the search
 * progress frame, the ad frame, the search panel (search view, results list and its frame), the
 * sub-category pager and the status-bar spacer. The search observer reads the empty state under
 * its own names (see the getters below).
 */
public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  public final ConstraintLayout cardNative;
  public final FrameLayout errorContainer;
  public final FrameLayout errorContainer1;
  public final View five;
  public final ConstraintLayout flNoSearchResult;
  public final FrameLayout flProgressbarLayout;
  public final View four;
  public final FrameLayout frameAd1;
  public final FrameLayout frameContainer;
  public final ImageButton ibBack;
  public final ImageView imageView91;
  public final NestedScrollView mCLSearchView;
  public final ConstraintLayout mainSettingCon;
  public final TextView noDataFound1;
  public final View one;
  public final FrameLayout searchFrameContainer;
  public final RecyclerView searchImageRecyclerView;
  public final SearchView searchView;
  public final ShimmerFrameLayout shimmerViewContainer;
  public final View three;
  public final View two;
  public final View vAnd15StatusBar;
  public final View view13;
  public final ViewPager2 viewPagerSub;

  /** The search panel's scroll, the category content it replaces, the progress frame and the results list, under the names the search callbacks use. */
  public NestedScrollView getScrollView() {
    return mCLSearchView;
  }

  public FrameLayout getResultsLayout() {
    return frameContainer;
  }

  public FrameLayout getProgressLayout() {
    return flProgressbarLayout;
  }

  public RecyclerView getRecyclerView() {
    return searchImageRecyclerView;
  }

  public CategoryItemBinding(@NonNull ConstraintLayout rootView, ConstraintLayout cardNative,
      FrameLayout errorContainer, FrameLayout errorContainer1, View five, ConstraintLayout flNoSearchResult,
      FrameLayout flProgressbarLayout, View four, FrameLayout frameAd1, FrameLayout frameContainer,
      ImageButton ibBack, ImageView imageView91, NestedScrollView mCLSearchView,
      ConstraintLayout mainSettingCon, TextView noDataFound1, View one, FrameLayout searchFrameContainer,
      RecyclerView searchImageRecyclerView, SearchView searchView, ShimmerFrameLayout shimmerViewContainer,
      View three, View two, View vAnd15StatusBar, View view13, ViewPager2 viewPagerSub) {
    this.rootView = rootView;
    this.cardNative = cardNative;
    this.errorContainer = errorContainer;
    this.errorContainer1 = errorContainer1;
    this.five = five;
    this.flNoSearchResult = flNoSearchResult;
    this.flProgressbarLayout = flProgressbarLayout;
    this.four = four;
    this.frameAd1 = frameAd1;
    this.frameContainer = frameContainer;
    this.ibBack = ibBack;
    this.imageView91 = imageView91;
    this.mCLSearchView = mCLSearchView;
    this.mainSettingCon = mainSettingCon;
    this.noDataFound1 = noDataFound1;
    this.one = one;
    this.searchFrameContainer = searchFrameContainer;
    this.searchImageRecyclerView = searchImageRecyclerView;
    this.searchView = searchView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.three = three;
    this.two = two;
    this.vAnd15StatusBar = vAnd15StatusBar;
    this.view13 = view13;
    this.viewPagerSub = viewPagerSub;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** The "No Search Result" text (noDataFound1). */
  public TextView getEmptyMessage() {
    return noDataFound1;
  }

  /** The "No Search Result" panel (flNoSearchResult). */
  public ConstraintLayout getEmptyLayout() {
    return flNoSearchResult;
  }

  /** The "No Search Result" icon (imageView91). */
  public ImageView getEmptyIcon() {
    return imageView91;
  }
}
