package layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The QR website form's views (fragment_add_website), built by the form screen from the views it
 * looked up: back and done, the address field, the header, the http://, https://, www. and .com
 * chips, and the shadow under the header.
 */
public final class CustomLockBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View btnActionBack;
    @NonNull
    public final View btnActionDone;
    @NonNull
    public final View editTextText;
    @NonNull
    public final View headerConstraint;
    @NonNull
    public final View textViewCom;
    @NonNull
    public final View textViewHttp;
    @NonNull
    public final View textViewHttps;
    @NonNull
    public final View textViewWww;
    @NonNull
    public final View viewShadowTop;

    public CustomLockBinding(@NonNull ConstraintLayout rootView, @NonNull View btnActionBack,
            @NonNull View btnActionDone, @NonNull View editTextText, @NonNull View headerConstraint,
            @NonNull View textViewCom, @NonNull View textViewHttp, @NonNull View textViewHttps,
            @NonNull View textViewWww, @NonNull View viewShadowTop) {
        this.rootView = rootView;
        this.btnActionBack = btnActionBack;
        this.btnActionDone = btnActionDone;
        this.editTextText = editTextText;
        this.headerConstraint = headerConstraint;
        this.textViewCom = textViewCom;
        this.textViewHttp = textViewHttp;
        this.textViewHttps = textViewHttps;
        this.textViewWww = textViewWww;
        this.viewShadowTop = viewShadowTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
