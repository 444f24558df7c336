/*
 * Holds the lock dialog's views as typed fields that callers read directly. The constructor only
 * stores the views it is given. Each field is final, so the binding always points at the same
 * views it was built with.
 */
package lockbinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The lock dialog (dialog_custom_lock_layout): the watch-ad (positive) and go-pro (negative)
 * buttons, the close icon, the logo and the title, pro and ad texts.
 */
public final class CustomLockBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout btnNagative;
    @NonNull
    public final ConstraintLayout btnPositive;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivDialogLogo;
    @NonNull
    public final TextView txtAdsDis;
    @NonNull
    public final TextView txtAdsTitle;
    @NonNull
    public final TextView txtProDis;
    @NonNull
    public final TextView txtProTitle;
    @NonNull
    public final TextView txtTitle;

    /**
     * Arguments go in this fixed order. Several parameters share a type, so swapping two TextViews
     * or ImageViews still compiles but binds the wrong view.
     */
    public CustomLockBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout btnNagative,
                             @NonNull ConstraintLayout btnPositive, @NonNull ImageView ivClose,
                             @NonNull ImageView ivDialogLogo, @NonNull TextView txtAdsDis,
                             @NonNull TextView txtAdsTitle, @NonNull TextView txtProDis,
                             @NonNull TextView txtProTitle, @NonNull TextView txtTitle) {
        this.root = root;
        this.btnNagative = btnNagative;
        this.btnPositive = btnPositive;
        this.ivClose = ivClose;
        this.ivDialogLogo = ivDialogLogo;
        this.txtAdsDis = txtAdsDis;
        this.txtAdsTitle = txtAdsTitle;
        this.txtProDis = txtProDis;
        this.txtProTitle = txtProTitle;
        this.txtTitle = txtTitle;
    }
}
