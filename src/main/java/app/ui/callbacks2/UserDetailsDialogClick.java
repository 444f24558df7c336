/*
 * Dialog button listener for UserDetails with three actions chosen by action. 0 shows a
 * "Permission Required!" toast, 1 removes the current logo and restores the empty logo layout, and
 * any other value opens this app's details page in system settings. Each action dismisses the
 * dialog first.
 */
package app.ui.callbacks2;

import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintSet;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brirevio.design.digital.businessadsmaker.activities.UserDetails;

import com.brirevio.design.digital.businessadsmaker.R;

public final class UserDetailsDialogClick implements DialogInterface.OnClickListener {
    public final int action;
    public final UserDetails details;

    public UserDetailsDialogClick(UserDetails details, int i) {
        this.action = i;
        this.details = details;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UserDetails details = this.details;
        switch (this.action) {
            case 0:
                int i2 = UserDetails.defaultCode;
                dialogInterface.dismiss();
                // Toast duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(details.getAppContext(), "Permission Required!", 0).show();
                return;
            case 1:
                int i4 = UserDetails.defaultCode;
                dialogInterface.dismiss();
                try {
                    // A null drawable means no logo is set, so only a hint toast is shown and no
                    // state changes.
                    if (details.getBinding().logoImage.getDrawable() != null) {
                        details.getBinding().logoImage.setImageDrawable(null);
                        ((TextView) details.getBinding().addLogoText).setBackground(ContextCompat.getDrawable(details, R.drawable.bg_add_image));
                        ((TextView) details.getBinding().addLogoText).setTextColor(-16777216);
                        ((TextView) details.getBinding().addLogoText).setText("Add Logo");
                        // Clears the stored path together with the image, so the field and the
                        // view stay in step.
                        details.selectedLogoPath = null;
                        ((TextView) details.getBinding().removeLogoText).setAlpha(0.5f);
                        details.getBinding().logoImage.setImageDrawable(null);
                        details.getBinding().logoPlaceholder.setVisibility(View.VISIBLE);
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(details.getBinding().logoLayout);
                        // Resets the container to a square 512:512 ratio, replacing the bitmap
                        // ratio that LogoImageTarget applied.
                        constraintSet.setDimensionRatio(details.getBinding().logoContainer.getId(), "512:512");
                        constraintSet.applyTo(details.getBinding().logoLayout);
                        return;
                    }
                    Toast.makeText(details, "Add logo first", 0).show();
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                int i5 = UserDetails.defaultCode;
                dialogInterface.dismiss();
                Activity hostActivity = details.getHostActivity();
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                // Targets this app's own package through the package: URI form that the app
                // details settings screen reads.
                intent.setData(Uri.parse("package:" + hostActivity.getPackageName()));
                // The flags are NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS. Settings opens in
                // its own task, is dropped once the user leaves it, and stays out of the recents
                // list.
                intent.addFlags(268435456);
                intent.addFlags(1073741824);
                intent.addFlags(8388608);
                hostActivity.startActivity(intent);
                return;
        }
    }
}
