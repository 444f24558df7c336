/*
 * Holds the cut-out screen's views and exposes the root through ViewBinding.getRoot. These are the
 * app bar, the back, undo and redo buttons, the cut image, its RelativeLayout holder and the
 * ZoomLayout. It has no inflate or bind factory, so callers find each view and pass it to the
 * public constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.otaliastudios.zoom.ZoomLayout;

/** View binding of activity_free_hand_crop_new (the cut-out screen): the views it uses directly. */
public final class FreeHandCropBinding implements ViewBinding {
    /**
     * Kept private, so getRoot is the one way to reach the root.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout appBar;
    @NonNull
    public final ImageButton btnActionBack;
    @NonNull
    public final ImageView imgNewCut;
    @NonNull
    public final RelativeLayout mainLayout;
    @NonNull
    public final ImageButton redo;
    @NonNull
    public final ImageButton undo;
    @NonNull
    public final View view122;
    @NonNull
    public final View view13;
    /**
     * The pan-and-zoom container from the com.otaliastudios.zoom library.
     */
    @NonNull
    public final ZoomLayout zoomLayout;

    /**
     * Stores the views as given, and nothing is looked up or checked at run time.
     */
    public FreeHandCropBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout appBar,
            @NonNull ImageButton btnActionBack, @NonNull ImageView imgNewCut,
            @NonNull RelativeLayout mainLayout, @NonNull ImageButton redo, @NonNull ImageButton undo,
            @NonNull View view122, @NonNull View view13, @NonNull ZoomLayout zoomLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnActionBack = btnActionBack;
        this.imgNewCut = imgNewCut;
        this.mainLayout = mainLayout;
        this.redo = redo;
        this.undo = undo;
        this.view122 = view122;
        this.view13 = view13;
        this.zoomLayout = zoomLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
