/*
 * Holds the store screen's wide-screen (sw600dp) views in the same shared base binding as the
 * phone version. A static table numbers the layout's view ids, and the constructor forwards every
 * view unchanged to the base class. The constructor takes exactly the phone version's arguments,
 * so callers build either class the same way and the base class always receives the same set of
 * views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.brirevio.design.digital.businessadsmaker.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/** The activity_store layout for sw600dp, as the app's DataBinderMapperImpl builds it from the views it collected. */
public class ActivityStoreSw600dpBinding extends databinding.ActivityStoreBinding {
  /**
   * Numbers 29 ids from 1 to 29, each used once. This layout orders them its own way, so the view
   * pager is 13 here but 14 in the phone table.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The app bar starts this table at 1. No entry here names the root layout or the crop toolbar.
    sViewsWithIds.put(R.id.appBarLayout, 1);
    sViewsWithIds.put(R.id.toolbarLayout, 2);
    sViewsWithIds.put(R.id.ivBack, 3);
    sViewsWithIds.put(R.id.txtTitle, 4);
    sViewsWithIds.put(R.id.imgPremium, 5);
    sViewsWithIds.put(R.id.imgSearch, 6);
    sViewsWithIds.put(R.id.adsFreeIcon, 7);
    sViewsWithIds.put(R.id.ivPreAds, 8);
    sViewsWithIds.put(R.id.viewDivider, 9);
    sViewsWithIds.put(R.id.tabs, 10);
    sViewsWithIds.put(R.id.constraintLayout, 11);
    sViewsWithIds.put(R.id.progressBar12, 12);
    sViewsWithIds.put(R.id.viewPager, 13);
    sViewsWithIds.put(R.id.rvGallery, 14);
    sViewsWithIds.put(R.id.imgGallery, 15);
    sViewsWithIds.put(R.id.tvEmpty, 16);
    sViewsWithIds.put(R.id.flNative, 17);
    sViewsWithIds.put(R.id.viewShadow, 18);
    sViewsWithIds.put(R.id.line, 19);
    sViewsWithIds.put(R.id.flBanner, 20);
    sViewsWithIds.put(R.id.errorContainer, 21);
    sViewsWithIds.put(R.id.constraintLayout6, 22);
    sViewsWithIds.put(R.id.toolbarClose, 23);
    sViewsWithIds.put(R.id.toolbarTitle, 24);
    sViewsWithIds.put(R.id.toolbarDone, 25);
    sViewsWithIds.put(R.id.toolbarLoader, 26);
    // Slot 27 goes to constraintLayout27. The phone table has no such id and uses
    // constraintLayout29 at slot 29 instead.
    sViewsWithIds.put(R.id.constraintLayout27, 27);
    sViewsWithIds.put(R.id.frameContainer, 28);
    sViewsWithIds.put(R.id.frameAd, 29);
  }

  /**
   * The parameter list matches the phone binding's word for word, so both classes fit the one base
   * constructor. The argument order decides which view lands under which name in the base class.
   */
  public ActivityStoreSw600dpBinding(DataBindingComponent bindingComponent, View root, ImageView adsFreeIcon, AppBarLayout appBarLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout6, View cropToolbar, FrameLayout errorContainer, FrameLayout flBanner, FrameLayout flNative, FrameLayout frameContainer, ImageView imgGallery, ImageView imgPremium, ImageView imgSearch, ImageView ivBack, LottieAnimationView ivPreAds, View line, ConstraintLayout toolbarLayout, RecyclerView rvGallery, View rootLayout, TextView tvEmpty, FrameLayout frameAd, ProgressBar progressBar12, TabLayout tabs, ImageView toolbarClose, ImageView toolbarDone, ProgressBar toolbarLoader, TextView toolbarTitle, TextView txtTitle, View viewDivider, ViewPager2 viewPager, View viewShadow) {
    super(bindingComponent, root, adsFreeIcon, appBarLayout, constraintLayout, constraintLayout6, cropToolbar, errorContainer, flBanner, flNative, frameContainer, imgGallery, imgPremium, imgSearch, ivBack, ivPreAds, line, toolbarLayout, rvGallery, rootLayout, tvEmpty, frameAd, progressBar12, tabs, toolbarClose, toolbarDone, toolbarLoader, toolbarTitle, txtTitle, viewDivider, viewPager, viewShadow);
  }
}
