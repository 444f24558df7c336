/*
 * Holds the views of a two-field form screen, handed in ready-made through the constructor rather
 * than inflated or looked up here, and exposes the constraint root through the ViewBinding
 * contract so callers can pass getRoot to setContentView or return it from a fragment.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The two-field QR forms' views (e-mail: address and message; messenger: recipient and message),
 * built by the form screens from the views they looked up.
 */
public final class FormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageButton btnActionBack;
    @NonNull
    public final ImageButton btnActionDone;
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final ConstraintLayout headerConstraint;
    @NonNull
    public final View viewShadowTop;

    public FormBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnActionBack,
            @NonNull ImageButton btnActionDone, @NonNull EditText firstInput, @NonNull EditText secondInput,
            @NonNull ConstraintLayout headerConstraint, @NonNull View viewShadowTop) {
        this.rootView = rootView;
        this.btnActionBack = btnActionBack;
        this.btnActionDone = btnActionDone;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.headerConstraint = headerConstraint;
        this.viewShadowTop = viewShadowTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
