package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * The activity_main layout, the home screen: the pages pager and the video container over it, the
 * bottom tabs, the premium header and the banner slot. MainActivityFactory (kind 3) looks the views
 * up and builds it.
 */
public final class ActivityMainBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ExtendedFloatingActionButton addfab;
  public final FrameLayout bannerAdViewHome;
  public final FragmentContainerView fragmentContainer;
  public final FrameLayout frameHideSizeContainer;
  public final FrameLayout frameSettingContainer;
  public final FrameLayout frameSizeContainer;
  public final ConstraintLayout imageView12;
  public final ConstraintLayout imageView13;
  public final ConstraintLayout imageView14;
  public final ImageView imageView15;
  public final ImageView imageView16;
  public final ImageView imageView70;
  public final ImageView imageView71;
  public final ImageView imageview67;
  public final ImageView imgSubscription;
  public final LottieAnimationView lottieKing;
  /** The header animation, as the logo loader names it (lottieKing). */
  public final LottieAnimationView lottieView;
  public final ConstraintLayout mainLayout;
  @Nullable public final ImageView pressthumbid;
  public final RelativeLayout relativepremium;
  public final View statusBarView;
  public final TextView textView6;
  public final TextView textView7;
  public final TextView textView8;
  public final TextView textView9;
  public final View vAnd15StatusBar;
  public final View view13;
  public final ImageView view21;
  public final ViewPager2 viewPager;

  // The header's views under the names the resume step (MainLifecycleObserver) gives them.
  /** The whole screen. */
  public final ConstraintLayout rootLayout;
  /** The header bar, whose background turns to the subscribed one. */
  public final RelativeLayout headerLayout;
  /** The subscribed badge, shown once subscribed. */
  public final ImageView subscribedView;
  /** The premium button and the animated premium promotion, hidden once subscribed. */
  public final ImageView premiumView;
  public final LottieAnimationView premiumBanner;

  // The views under the names the home screen and its pages give them.
  /** The layer the home pages cover and uncover with a circular reveal (search screen and back). */
  public final FrameLayout revealLayout;
  /** The header bar the reveal is centred on (relativepremium), as the image and video pages name it. */
  public final RelativeLayout searchLayout;
  public final RelativeLayout toolbar;
  /** The close icon over the pages (imageView16), tagged "open"/"close" by the size panel. */
  public final ImageView ivClose;
  /** The size panel (frameSizeContainer) and the icon that opens and closes it (imageView16). */
  public final FrameLayout menuContainer;
  public final ImageView menuToggle;
  /** The header's premium button (ivPremium). */
  public final ImageView headerButton;
  /** The bottom tabs: tools (mConstraintTool), creation (imageView14), video (imageView13), images (imageView12). */
  public final ConstraintLayout homeTab;
  public final ConstraintLayout creationTab;
  public final ConstraintLayout menuShareItem;
  public final ConstraintLayout menuRateItem;

  public ActivityMainBinding(ConstraintLayout rootView, ExtendedFloatingActionButton addfab,
      FrameLayout bannerAdViewHome, FragmentContainerView fragmentContainer,
      FrameLayout frameHideSizeContainer, FrameLayout frameSettingContainer,
      FrameLayout frameSizeContainer, ConstraintLayout imageView12, ConstraintLayout imageView13,
      ConstraintLayout imageView14, ImageView imageView15, ImageView imageView16,
      ImageView imageView70, ImageView imageView71, ImageView imageview67,
      ImageView imgSubscription, LottieAnimationView lottieKing, ConstraintLayout mainLayout,
      @Nullable ImageView pressthumbid, RelativeLayout relativepremium, View statusBarView,
      TextView textView6, TextView textView7, TextView textView8, TextView textView9,
      View vAnd15StatusBar, View view13, ImageView view21, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.addfab = addfab;
    this.bannerAdViewHome = bannerAdViewHome;
    this.fragmentContainer = fragmentContainer;
    this.frameHideSizeContainer = frameHideSizeContainer;
    this.frameSettingContainer = frameSettingContainer;
    this.frameSizeContainer = frameSizeContainer;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageView70 = imageView70;
    this.imageView71 = imageView71;
    this.imageview67 = imageview67;
    this.imgSubscription = imgSubscription;
    this.lottieKing = lottieKing;
    this.lottieView = lottieKing;
    this.mainLayout = mainLayout;
    this.pressthumbid = pressthumbid;
    this.relativepremium = relativepremium;
    this.statusBarView = statusBarView;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.vAnd15StatusBar = vAnd15StatusBar;
    this.view13 = view13;
    this.view21 = view21;
    this.viewPager = viewPager;
    this.rootLayout = rootView;
    this.headerLayout = relativepremium;
    this.subscribedView = imgSubscription;
    this.premiumView = (ImageView) rootView.findViewById(com.brirevio.design.digital.businessadsmaker.R.id.ivPremium);
    this.premiumBanner = lottieKing;
    this.revealLayout = (FrameLayout) rootView.findViewById(com.brirevio.design.digital.businessadsmaker.R.id.revealLayout);
    this.searchLayout = relativepremium;
    this.toolbar = relativepremium;
    this.ivClose = imageView16;
    this.menuContainer = frameSizeContainer;
    this.menuToggle = imageView16;
    this.headerButton = this.premiumView;
    this.homeTab = (ConstraintLayout) rootView.findViewById(com.brirevio.design.digital.businessadsmaker.R.id.mConstraintTool);
    this.creationTab = imageView14;
    this.menuShareItem = imageView13;
    this.menuRateItem = imageView12;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** The premium button, as the template page names it when it hides it for a new subscriber (premiumView). */
  public ImageView getProButton() {
    return premiumView;
  }

  /** The animated premium promotion, as the template page names it (premiumBanner). */
  public LottieAnimationView getProBadge() {
    return premiumBanner;
  }

  /** The video page's container over the pages (fragmentContainer): back hides it again. */
  public FragmentContainerView getOverlayContainer() {
    return fragmentContainer;
  }

  /** The root, which the status bar set-up pads, as the other screens name it. */
  public ConstraintLayout getMainSettingCon() {
    return mainLayout;
  }

  /** The status bar spacer the set-up sizes (vAnd15StatusBar). */
  public View getTopBar() {
    return vAnd15StatusBar;
  }

  /** The video tab's thumbnail that flashes until the video page is first opened (pressthumbid). */
  @Nullable
  public ImageView getVideoThumb() {
    return pressthumbid;
  }

  /** The banner slot (bannerAdViewHome). */
  public FrameLayout getAdContainer() {
    return bannerAdViewHome;
  }

  /** The close icon the home page falls back to (imageView16, which it also looks up by id). */
  public ImageView getCloseIcon() {
    return imageView16;
  }

  /** The same close icon, as the trending page names it. */
  public ImageView getCloseButton() {
    return imageView16;
  }

  /** The premium button and the animated premium promotion, as the trending page names them. */
  public ImageView getPremiumButton() {
    return premiumView;
  }

  public LottieAnimationView getPremiumBadge() {
    return premiumBanner;
  }

  /** The header bar the reveal is centred on (relativepremium), as the trending page names it. */
  public RelativeLayout getContentLayout() {
    return relativepremium;
  }

  /** The panel the size list opens in, as the home tools name it (frameSizeContainer). */
  public FrameLayout getSizeContainer() {
    return frameSizeContainer;
  }
}
