/*
 * Glide target that takes a decoded logo bitmap for the UserDetails screen, shows it in logoImage,
 * and reshapes logoContainer to the bitmap's width:height ratio through a ConstraintSet on
 * logoLayout. Mode 0 then writes ActivityOpen=false to the MySetting preferences. Any other mode
 * also switches the add and remove logo controls to their logo-present look and stores the pixel
 * size under Logo_Width and Logo_Height. onLoadCleared undoes the image in mode 0 and only the
 * control styling in other modes. Every branch catches exceptions, so a failure can leave the
 * screen partly updated without crashing.
 */
package app.ui.callbacks2;

import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintSet;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.brirevio.design.digital.businessadsmaker.activities.UserDetails;

import com.brirevio.design.digital.businessadsmaker.R;

public final class LogoImageTarget extends CustomTarget<Bitmap> {
    /**
     * 0 selects the short path; any other value selects the full logo-chosen path.
     */
    public final int mode;
    public final UserDetails details;

    @Override
    public final void onResourceReady(Bitmap obj, Transition<? super Bitmap> imageLoadCallback) {
        Bitmap resource = (Bitmap) obj;
        int i = mode;
        UserDetails details = this.details;
        switch (i) {
            case 0:
                try {
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    details.getBinding().logoImage.setImageBitmap(resource);
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(details.getBinding().logoLayout);
                    // The ratio string is width:height. For example, an 800x400 bitmap gives
                    // "800:400", so the container keeps a 2:1 shape at any width.
                    constraintSet.setDimensionRatio(details.getBinding().logoContainer.getId(), width + ":" + height);
                    constraintSet.applyTo(details.getBinding().logoLayout);
                    SharedPreferences.Editor edit = details.getSharedPreferences("MySetting", 0).edit();
                    edit.putBoolean("ActivityOpen", false);
                    // commit writes synchronously on the calling thread, unlike the apply calls in
                    // the other branch.
                    edit.commit();
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                try {
                    int width2 = resource.getWidth();
                    int height2 = resource.getHeight();
                    details.getBinding().logoImage.setImageBitmap(resource);
                    ((TextView) details.getBinding().addLogoText).setTag("true");
                    ((TextView) details.getBinding().addLogoText).setTextColor(-16777216);
                    ((TextView) details.getBinding().addLogoText).setBackground(ContextCompat.getDrawable(details, R.drawable.bg_add_image));
                    ((TextView) details.getBinding().removeLogoText).setAlpha(1.0f);
                    ((TextView) details.getBinding().addLogoText).setText("Change Logo");
                    // Hides the placeholder because a real logo now fills the container;
                    // UserDetailsDialogClick makes it visible again when the logo is removed.
                    details.getBinding().logoPlaceholder.setVisibility(View.GONE);
                    // prefs may be null here. Each null check skips that write instead of
                    // throwing, and height and width are saved by two separate apply calls.
                    SharedPreferences sharedPreferences = details.prefs;
                    if (sharedPreferences != null) {
                        SharedPreferences.Editor edit2 = sharedPreferences.edit();
                        if (edit2 != null) {
                            SharedPreferences.Editor putInt = edit2.putInt("Logo_Height", height2);
                            if (putInt != null) {
                                putInt.apply();
                            }
                        }
                    }
                    SharedPreferences sharedPreferences2 = details.prefs;
                    if (sharedPreferences2 != null) {
                        SharedPreferences.Editor edit3 = sharedPreferences2.edit();
                        if (edit3 != null) {
                            SharedPreferences.Editor putInt2 = edit3.putInt("Logo_Width", width2);
                            if (putInt2 != null) {
                                putInt2.apply();
                            }
                        }
                    }
                    ConstraintSet constraintSet2 = new ConstraintSet();
                    constraintSet2.clone(details.getBinding().logoLayout);
                    // Uses the same ratio rule as mode 0 with the width and height just stored, so
                    // the saved size and the on-screen shape match.
                    constraintSet2.setDimensionRatio(details.getBinding().logoContainer.getId(), width2 + ":" + height2);
                    constraintSet2.applyTo(details.getBinding().logoLayout);
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        int i = mode;
        UserDetails details = this.details;
        switch (i) {
            case 0:
                try {
                    // Drops the bitmap Glide is releasing, so the ImageView no longer draws a
                    // resource it does not own.
                    details.getBinding().logoImage.setImageDrawable(null);
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                // Restores only the dimmed remove-logo look (alpha 0.5) and the black add label;
                // logoImage and the label text are left as they were.
                try {
                    ((TextView) details.getBinding().addLogoText).setBackground(ContextCompat.getDrawable(details, R.drawable.bg_add_image));
                    ((TextView) details.getBinding().addLogoText).setTextColor(-16777216);
                    ((TextView) details.getBinding().removeLogoText).setAlpha(0.5f);
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }

    public LogoImageTarget(UserDetails userDetails, int i) {
        this.mode = i;
        this.details = userDetails;
    }
}
