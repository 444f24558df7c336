package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The business details screen (activity_user_details), built by UserDetails.onCreate from its
 * lookups in that order: the five detail fields (company name, mobile, e-mail, web, address) with
 * their show-on-poster toggles, the logo area (the logo image, its "add" placeholder, the
 * "Add Logo"/"Change Logo" and remove texts, the card whose ratio follows the logo), the cancel and
 * save buttons, the title and note, and the status-bar spacer. The screen calls the views by the
 * names below; the logo callbacks (LogoImageTarget, UserDetailsDialogClick) by the logo names.
 */
public final class UserDetailsBinding implements ViewBinding {
  /** The root: the content view and the view the insets are applied to. */
  @NonNull public final ConstraintLayout headerLayout;
  @NonNull public final ConstraintLayout contentLayout;
  @NonNull public final ConstraintLayout footerLayout;
  /** Cancel (btnNagative) and save (btnPositive). */
  @NonNull public final TextView titleView;
  @NonNull public final TextView subtitleView;
  /** The logo area (consLogo) and the card whose ratio follows the logo (constraintLayout15). */
  @NonNull public final ConstraintLayout bottomLayout;
  @NonNull public final CardView headerCard;
  /** The detail fields: address, e-mail, mobile, company name, web. */
  @NonNull public final EditText buttonThree;
  @NonNull public final EditText cardFour;
  @NonNull public final EditText progressBarTwo;
  @NonNull public final EditText progressBarOne;
  @NonNull public final EditText fragmentContainer;
  /** The ad slot (fl_adplaceholder). */
  @NonNull public final FrameLayout adPlaceholder;
  /** The header icon (imageView39), the logo placeholder (imgADD), the logo (imgLogo), the subscriber icon (ivShare). */
  @NonNull public final ImageView imageLogo;
  @NonNull public final ImageView imageTop;
  @NonNull public final ImageView imageBottom;
  @NonNull public final ImageView stickerView;
  /** The field rows (textInputLayout to textInputLayout5). */
  @NonNull public final ConstraintLayout overlayLayout;
  @NonNull public final ConstraintLayout frameLayout;
  @NonNull public final ConstraintLayout backButton;
  @NonNull public final ConstraintLayout bannerHolder;
  @NonNull public final ConstraintLayout panelCard;
  /** The show-on-poster toggles: address, company name, e-mail, mobile, web. */
  @NonNull public final ToggleButton stickerViewTwo;
  @NonNull public final ToggleButton surfaceView;
  @NonNull public final ToggleButton actionViewOne;
  @NonNull public final ToggleButton actionViewTwo;
  @NonNull public final ToggleButton actionViewThree;
  /** "Remove logo" (toggleDelete) and "Add Logo"/"Change Logo" (toggleLogo). */
  @NonNull public final TextView recyclerList;
  @NonNull public final TextView stickerCard;
  /** The note shown until the details are saved (txtNote) and the title (txtTitle). */
  @NonNull public final TextView buttonOne;
  @NonNull public final TextView buttonTwo;
  /** The status-bar spacer and the divider. */
  @NonNull public final View rootView;
  @NonNull public final View overlayView;

  // The logo views under the names the logo callbacks use.
  @NonNull public final ImageView logoImage;
  @NonNull public final ImageView logoPlaceholder;
  @NonNull public final TextView addLogoText;
  @NonNull public final TextView removeLogoText;
  @NonNull public final ConstraintLayout logoLayout;
  @NonNull public final CardView logoContainer;

  public UserDetailsBinding(@NonNull ConstraintLayout root, @NonNull TextView btnNagative,
      @NonNull TextView btnPositive, @NonNull ConstraintLayout consLogo, @NonNull CardView logoCard,
      @NonNull EditText editAddress, @NonNull EditText editGmail, @NonNull EditText editMobile,
      @NonNull EditText editTitle, @NonNull EditText editWeb, @NonNull FrameLayout adPlaceholder,
      @NonNull ImageView headerIcon, @NonNull ImageView imgAdd, @NonNull ImageView imgLogo,
      @NonNull ImageView ivShare, @NonNull ConstraintLayout footer, @NonNull ConstraintLayout row1,
      @NonNull ConstraintLayout row2, @NonNull ConstraintLayout row3, @NonNull ConstraintLayout row4,
      @NonNull ConstraintLayout row5, @NonNull ToggleButton toggleAddress,
      @NonNull ToggleButton toggleCompanyName, @NonNull TextView toggleDelete,
      @NonNull ToggleButton toggleGmail, @NonNull TextView toggleLogo,
      @NonNull ToggleButton toggleMobile, @NonNull ToggleButton toggleWeb, @NonNull TextView txtNote,
      @NonNull TextView txtTitle, @NonNull View statusBar, @NonNull View divider) {
    this.headerLayout = root;
    this.contentLayout = root;
    this.footerLayout = footer;
    this.titleView = btnNagative;
    this.subtitleView = btnPositive;
    this.bottomLayout = consLogo;
    this.headerCard = logoCard;
    this.buttonThree = editAddress;
    this.cardFour = editGmail;
    this.progressBarTwo = editMobile;
    this.progressBarOne = editTitle;
    this.fragmentContainer = editWeb;
    this.adPlaceholder = adPlaceholder;
    this.imageLogo = headerIcon;
    this.imageTop = imgAdd;
    this.imageBottom = imgLogo;
    this.stickerView = ivShare;
    this.overlayLayout = row1;
    this.frameLayout = row2;
    this.backButton = row3;
    this.bannerHolder = row4;
    this.panelCard = row5;
    this.stickerViewTwo = toggleAddress;
    this.surfaceView = toggleCompanyName;
    this.actionViewOne = toggleGmail;
    this.actionViewTwo = toggleMobile;
    this.actionViewThree = toggleWeb;
    this.recyclerList = toggleDelete;
    this.stickerCard = toggleLogo;
    this.buttonOne = txtNote;
    this.buttonTwo = txtTitle;
    this.rootView = statusBar;
    this.overlayView = divider;
    this.logoImage = imgLogo;
    this.logoPlaceholder = imgAdd;
    this.addLogoText = toggleLogo;
    this.removeLogoText = toggleDelete;
    this.logoLayout = consLogo;
    this.logoContainer = logoCard;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return headerLayout;
  }
}
