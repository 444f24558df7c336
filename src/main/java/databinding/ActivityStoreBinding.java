package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.brirevio.design.digital.businessadsmaker.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import app.ui.binding.MappedBinding;

/**
 * The store screen: header and crop toolbar, category tabs over a pager, the gallery list and the ad frames.
 */
public abstract class ActivityStoreBinding extends MappedBinding {
  public final ImageView adsFreeIcon;
  public final AppBarLayout appBarLayout;
  public final ConstraintLayout constraintLayout;
  public final ConstraintLayout constraintLayout6;
  public final View cropToolbar;
  public final FrameLayout errorContainer;
  public final FrameLayout flBanner;
  public final FrameLayout flNative;
  public final FrameLayout frameContainer;
  public final ImageView imgGallery;
  public final ImageView imgPremium;
  public final ImageView imgSearch;
  public final ImageView ivBack;
  public final LottieAnimationView ivPreAds;
  public final View line;
  public final ConstraintLayout toolbarLayout;
  public final RecyclerView rvGallery;
  public final View rootLayout;
  public final TextView tvEmpty;
  public final FrameLayout frameAd;
  public final ProgressBar progressBar12;
  public final TabLayout tabs;
  public final ImageView toolbarClose;
  public final ImageView toolbarDone;
  public final ProgressBar toolbarLoader;
  public final TextView toolbarTitle;
  public final TextView txtTitle;
  public final View viewDivider;
  public final ViewPager2 viewPager;
  public final View viewShadow;

  protected ActivityStoreBinding(DataBindingComponent bindingComponent, View root, ImageView adsFreeIcon, AppBarLayout appBarLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout6, View cropToolbar, FrameLayout errorContainer, FrameLayout flBanner, FrameLayout flNative, FrameLayout frameContainer, ImageView imgGallery, ImageView imgPremium, ImageView imgSearch, ImageView ivBack, LottieAnimationView ivPreAds, View line, ConstraintLayout toolbarLayout, RecyclerView rvGallery, View rootLayout, TextView tvEmpty, FrameLayout frameAd, ProgressBar progressBar12, TabLayout tabs, ImageView toolbarClose, ImageView toolbarDone, ProgressBar toolbarLoader, TextView toolbarTitle, TextView txtTitle, View viewDivider, ViewPager2 viewPager, View viewShadow) {
    super(bindingComponent, root, 0);
    this.adsFreeIcon = adsFreeIcon;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.constraintLayout6 = constraintLayout6;
    this.cropToolbar = cropToolbar;
    this.errorContainer = errorContainer;
    this.flBanner = flBanner;
    this.flNative = flNative;
    this.frameContainer = frameContainer;
    this.imgGallery = imgGallery;
    this.imgPremium = imgPremium;
    this.imgSearch = imgSearch;
    this.ivBack = ivBack;
    this.ivPreAds = ivPreAds;
    this.line = line;
    this.toolbarLayout = toolbarLayout;
    this.rvGallery = rvGallery;
    this.rootLayout = rootLayout;
    this.tvEmpty = tvEmpty;
    this.frameAd = frameAd;
    this.progressBar12 = progressBar12;
    this.tabs = tabs;
    this.toolbarClose = toolbarClose;
    this.toolbarDone = toolbarDone;
    this.toolbarLoader = toolbarLoader;
    this.toolbarTitle = toolbarTitle;
    this.txtTitle = txtTitle;
    this.viewDivider = viewDivider;
    this.viewPager = viewPager;
    this.viewShadow = viewShadow;
  }

  /** The whole screen, as the store's tab helper reads its height (rootLayout). */
  public View getMainLayout() {
    return rootLayout;
  }

  /** The crop toolbar shown while a picked image is cropped, as the gallery pick names it (cropToolbar). */
  public View getBottomLayout() {
    return cropToolbar;
  }

  /**
   * The gallery list's empty-state image, as the tab helper names it: the image view that follows
   * the gallery list in the layout (mapper index 21, the field now named imgGallery).
   */
  public ImageView getImageView9() {
    return imgGallery;
  }

  /** The gallery list's empty-state text, as the tab helper names it (tvEmpty, mapper index 22). */
  public TextView getNoDataFound() {
    return tvEmpty;
  }

  /** The crop toolbar's title, as the gallery pick names it (toolbarTitle). */
  public TextView getTitleText() {
    return toolbarTitle;
  }

  public static ActivityStoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_store, parent, attachToParent);
  }

  public static ActivityStoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityStoreBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
