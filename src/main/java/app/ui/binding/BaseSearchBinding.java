/*
 * Holds final references to the views of a screen built from an app bar, a tab layout with a view
 * pager, a recycler list, two progress bars, a group of frames and images, and a Lottie animation
 * view, each set once by the constructor. The class stays abstract because it leaves
 * ViewDataBinding's binding methods, such as executeBindings and hasPendingBindings, to a
 * subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class BaseSearchBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  public final AppBarLayout appBar;

  public final View bottomDivider;

  public final ConstraintLayout bottomLayout;

  public final ConstraintLayout contentLayout;

  public final View divider;

  public final FrameLayout frameFour;

  public final FrameLayout frameOne;

  public final FrameLayout frameThree;

  public final FrameLayout frameTwo;

  public final ImageView icon;

  public final ImageView iconFive;

  public final ImageView iconSix;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final LottieAnimationView lottieView;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final ImageView imageFour;

  public final ProgressBar progressBar;

  public final ProgressBar progressBarTwo;

  public final FrameLayout progressFrame;

  public final RecyclerView recyclerView;

  public final View separatorView;

  public final TabLayout tabLayout;

  public final TextView titleView;

  public final View topDivider;

  public final ConstraintLayout headerLayout;

  public final ViewPager2 viewPager;

  public final View statusBarView;

  static {
    // DEFAULT_FLAGS is fixed at zero in the static initializer, the same value BaseEditorBinding
    // gives its own constant.
    DEFAULT_FLAGS = 0;
  }

  /**
   * Arguments are positional and ordered differently from the fields, starting with icon and
   * appBar. Many share a type, such as the four FrameLayouts and the two ProgressBars, which are
   * the 23rd and 27th arguments when the component and root are counted. A swapped pair of these
   * still compiles but binds the wrong view.
   */
  public BaseSearchBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ImageView icon, AppBarLayout appBar, ConstraintLayout contentLayout, ConstraintLayout bottomLayout,
      View divider, FrameLayout frameOne, FrameLayout frameTwo,
      FrameLayout frameThree, FrameLayout frameFour, ImageView imageOne,
      ImageView imageTwo, ImageView imageThree, ImageView imageFour,
      LottieAnimationView lottieView, View topDivider, ConstraintLayout headerLayout, RecyclerView recyclerView,
      View separatorView, TextView labelOne, FrameLayout progressFrame,
      ProgressBar progressBar, TabLayout tabLayout, ImageView iconFive,
      ImageView iconSix, ProgressBar progressBarTwo, TextView labelTwo,
      TextView titleView, View bottomDivider, ViewPager2 viewPager,
      View statusBarView) {
    // The 0 is ViewDataBinding's count of observable local fields, so this binding registers no
    // observed objects.
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.divider = divider;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.frameFour = frameFour;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.lottieView = lottieView;
    this.topDivider = topDivider;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.separatorView = separatorView;
    this.labelOne = labelOne;
    this.progressFrame = progressFrame;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.progressBarTwo = progressBarTwo;
    this.labelTwo = labelTwo;
    this.titleView = titleView;
    this.bottomDivider = bottomDivider;
    this.viewPager = viewPager;
    this.statusBarView = statusBarView;
  }
}
