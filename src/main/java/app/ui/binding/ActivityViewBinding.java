/*
 * Wraps the inflated activity_view layout, whose root is a ConstraintLayout, and keeps direct
 * references to its top icons, preview pager, error panel, share row, wallpaper row and ad frame.
 * inflate builds the view tree with no parent, and the private constructor looks up each child by
 * id once, so callers read fields instead of searching the tree again. getNextButton and
 * getBackButton return the share and wallpaper buttons under other names, so code that uses either
 * name works on the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.brirevio.design.digital.businessadsmaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/** The activity_view layout, the result screen (ViewActivity). */
public final class ActivityViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ImageView ivBack;
  public final ImageView ivPathInfo;
  public final ImageView ivPdf;
  public final ImageView ivHome;
  public final ViewPager viewPager;
  public final TextView tvPreview;
  public final LinearLayout errorLayout;
  public final TextView tvTryAgain;
  public final LinearLayout actionLayout;
  public final TextView shareButton;
  public final TextView whatsappButton;
  public final TextView instagramButton;
  public final TextView facebookButton;
  public final TextView twitterButton;
  public final TextView linkedinButton;
  public final LinearLayout wallpaperActionLayout;
  public final TextView wallpaperButton;
  public final TextView wallpaperShareButton;
  public final FrameLayout adContainer;
  public final ShimmerFrameLayout adShimmer;

  /**
   * findViewById returns null when no descendant carries the id, so any field here is null if the
   * layout lacks that view.
   */
  private ActivityViewBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    this.ivBack = rootView.findViewById(R.id.ivBack);
    this.ivPathInfo = rootView.findViewById(R.id.ivPathInfo);
    this.ivPdf = rootView.findViewById(R.id.ivPdf);
    this.ivHome = rootView.findViewById(R.id.ivHome);
    this.viewPager = rootView.findViewById(R.id.viewPager);
    this.tvPreview = rootView.findViewById(R.id.tvPreview);
    this.errorLayout = rootView.findViewById(R.id.errorLayout);
    this.tvTryAgain = rootView.findViewById(R.id.tvTryAgain);
    this.actionLayout = rootView.findViewById(R.id.actionLayout);
    // From here on the field names differ from the ids, for example shareButton is looked up as
    // btnShare and wallpaperShareButton as btnWallpaperShare.
    this.shareButton = rootView.findViewById(R.id.btnShare);
    this.whatsappButton = rootView.findViewById(R.id.btnWhatsapp);
    this.instagramButton = rootView.findViewById(R.id.btnInstagram);
    this.facebookButton = rootView.findViewById(R.id.btnFacebook);
    this.twitterButton = rootView.findViewById(R.id.btnTwitter);
    this.linkedinButton = rootView.findViewById(R.id.btnLinkedin);
    this.wallpaperActionLayout = rootView.findViewById(R.id.wallpaperActionLayout);
    this.wallpaperButton = rootView.findViewById(R.id.btnWallpaper);
    this.wallpaperShareButton = rootView.findViewById(R.id.btnWallpaperShare);
    this.adContainer = rootView.findViewById(R.id.adContainer);
    this.adShimmer = rootView.findViewById(R.id.adShimmer);
  }

  /** The share button, under the name the share step's 2 s lock is lifted by. */
  public TextView getNextButton() {
    // Returns the same object as shareButton, so a click listener or enabled state set through
    // either name applies to both.
    return shareButton;
  }

  /** The wallpaper button, under the name the wallpaper sheet's lock is lifted by. */
  public TextView getBackButton() {
    // Returns the same object as wallpaperButton.
    return wallpaperButton;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the tree is not added to any container, and the
    // cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new ActivityViewBinding(
        (ConstraintLayout) inflater.inflate(R.layout.activity_view, null, false));
  }
}
