/*
 * Binds the paint screen's top bar, canvas frame, PaintView, tools container, nav host and font
 * list container, and exposes the root through ViewBinding.getRoot. inflate creates
 * activity_paint_main, optionally adds it to a parent and passes the root to bind. bind looks up
 * nine child views one by one and builds the binding only when all of them exist. The first
 * missing view ends binding with a NullPointerException that names its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirevio.design.digital.businessadsmaker.R;
import com.brirevio.design.digital.businessadsmaker.paintLibrary.view.PaintView;

/**
 * View binding of activity_paint_main (the paint screen): the top bar (back, undo, redo, save), the
 * canvas frame with the paint view, the tool panels' nav host and the container the font list
 * opens over.
 */
public final class PaintBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton btnUndo;
    @NonNull
    public final ImageButton btnRedo;
    /**
     * Named Save with a capital letter, matching its id R.id.Save; it is a TextView, not a button.
     */
    @NonNull
    public final TextView Save;
    @NonNull
    public final FrameLayout frameXML;
    /**
     * Filled from the id mainPaintSection, not from an id called paintView.
     */
    @NonNull
    public final PaintView paintView;
    @NonNull
    public final FrameLayout toolsContainer;
    @NonNull
    public final FragmentContainerView paintNavHost;
    @NonNull
    public final FrameLayout fragmentContainer;

    private PaintBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
            @NonNull ImageButton btnUndo, @NonNull ImageButton btnRedo, @NonNull TextView Save,
            @NonNull FrameLayout frameXML, @NonNull PaintView paintView, @NonNull FrameLayout toolsContainer,
            @NonNull FragmentContainerView paintNavHost, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.btnUndo = btnUndo;
        this.btnRedo = btnRedo;
        this.Save = Save;
        this.frameXML = frameXML;
        this.paintView = paintView;
        this.toolsContainer = toolsContainer;
        this.paintNavHost = paintNavHost;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaintBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false even when a parent is given, so the parent only
        // supplies layout parameters. The root is added by hand below, before bind runs.
        View root = inflater.inflate(R.layout.activity_paint_main, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaintBinding bind(@NonNull View rootView) {
        // id always holds the id being searched, so a failed lookup falls out of the nested ifs
        // with that id still set. For example, finding backButton but not btnUndo leaves id at
        // R.id.btnUndo for the message below.
        int id = R.id.backButton;
        ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.btnUndo;
            ImageButton btnUndo = ViewBindings.findChildViewById(rootView, id);
            if (btnUndo != null) {
                id = R.id.btnRedo;
                ImageButton btnRedo = ViewBindings.findChildViewById(rootView, id);
                if (btnRedo != null) {
                    id = R.id.Save;
                    TextView save = ViewBindings.findChildViewById(rootView, id);
                    if (save != null) {
                        id = R.id.frameXML;
                        FrameLayout frameXML = ViewBindings.findChildViewById(rootView, id);
                        if (frameXML != null) {
                            id = R.id.mainPaintSection;
                            PaintView paintView = ViewBindings.findChildViewById(rootView, id);
                            if (paintView != null) {
                                id = R.id.toolsContainer;
                                FrameLayout toolsContainer = ViewBindings.findChildViewById(rootView, id);
                                if (toolsContainer != null) {
                                    id = R.id.paintNavHost;
                                    FragmentContainerView paintNavHost = ViewBindings.findChildViewById(rootView, id);
                                    if (paintNavHost != null) {
                                        id = R.id.fragmentContainer;
                                        FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (fragmentContainer != null) {
                                            // Reached only when all nine lookups succeeded. The
                                            // root itself must be a ConstraintLayout, or this cast
                                            // throws ClassCastException.
                                            return new PaintBinding((ConstraintLayout) rootView, backButton, btnUndo,
                                                    btnRedo, save, frameXML, paintView, toolsContainer, paintNavHost,
                                                    fragmentContainer);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the id of the first missing view into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
