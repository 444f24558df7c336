/*
 * Holds the QR preview screen's views so its code reaches them by field rather than by id lookup.
 * The caller supplies every view to the constructor; nothing is looked up, inflated or checked
 * here, and getRoot gives the layout root to the ViewBinding contract.
 */
package layoutbinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The QR preview's views (fragment_generate), built by the preview screen from the views it looked
 * up. The preview image is also read as qrImageView, and the done button as save.
 */
public final class FragmentGenerateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageButton btnActionBack;
    @NonNull
    public final ImageButton btnActionDone;
    @NonNull
    public final ConstraintLayout headerConstraint;
    @NonNull
    public final ImageView mainQRImageView;
    @NonNull
    public final View viewShadowBottom;
    @NonNull
    public final View viewShadowTop;

    public FragmentGenerateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnActionBack,
            @NonNull ImageButton btnActionDone, @NonNull ConstraintLayout headerConstraint,
            @NonNull ImageView mainQRImageView, @NonNull View viewShadowBottom, @NonNull View viewShadowTop) {
        this.rootView = rootView;
        this.btnActionBack = btnActionBack;
        this.btnActionDone = btnActionDone;
        this.headerConstraint = headerConstraint;
        this.mainQRImageView = mainQRImageView;
        this.viewShadowBottom = viewShadowBottom;
        this.viewShadowTop = viewShadowTop;
    }

    @NonNull
    public ImageView getQrImageView() {
        return mainQRImageView;
    }

    @NonNull
    public ImageButton getSave() {
        // Returns the same button object held in btnActionDone.
        return btnActionDone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
