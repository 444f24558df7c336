/*
 * Inflates the editor's QR colour panel and holds its card, preview, colour list, texts, back icon
 * and the views above and below the card. inflate looks up ten child ids in a fixed order and
 * stops with a NullPointerException at the first one missing. It then casts the found views into
 * the private constructor by index. The QR text field is not among these fields; getQrInput finds
 * it under root each time it is called.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.brirevio.design.digital.businessadsmaker.R;

/**
 * The editor's QR colour panel (fragment_qr_code_color): the card with the preview, the colour
 * list, the title (closes the panel), the right-hand action (opens the QR dialog), the back icon
 * and the views above and below the card.
 */
public final class QrCodeBinding {
    /**
     * A public root field; the class does not implement ViewBinding, so there is no getRoot.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout layoutContainer;
    @NonNull
    public final ImageView imageViewPreview;
    @NonNull
    public final ImageView imageViewBack;
    @NonNull
    public final RecyclerView recyclerViewColors;
    @NonNull
    public final TextView textViewLeft;
    @NonNull
    public final TextView textViewTitle;
    @NonNull
    public final TextView textViewRight;
    @NonNull
    public final View viewTop;
    @NonNull
    public final View viewBottom;

    private QrCodeBinding(@NonNull ConstraintLayout root, @NonNull CardView cardView,
                          @NonNull ConstraintLayout layoutContainer, @NonNull ImageView imageViewPreview,
                          @NonNull ImageView imageViewBack, @NonNull RecyclerView recyclerViewColors,
                          @NonNull TextView textViewLeft, @NonNull TextView textViewTitle,
                          @NonNull TextView textViewRight, @NonNull View viewTop, @NonNull View viewBottom) {
        this.root = root;
        this.cardView = cardView;
        this.layoutContainer = layoutContainer;
        this.imageViewPreview = imageViewPreview;
        this.imageViewBack = imageViewBack;
        this.recyclerViewColors = recyclerViewColors;
        this.textViewLeft = textViewLeft;
        this.textViewTitle = textViewTitle;
        this.textViewRight = textViewRight;
        this.viewTop = viewTop;
        this.viewBottom = viewBottom;
    }

    /** The text the QR code is made from (QrCodeClickListener reads it). */
    @NonNull
    public android.widget.EditText getQrInput() {
        // Looks qrInput up on every call with findViewById instead of storing it, so it returns
        // whatever view has that id under root at call time.
        return root.findViewById(R.id.qrInput);
    }

    @NonNull
    public static QrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Never attaches to parent; parent only lends layout parameters.
        View root = inflater.inflate(R.layout.fragment_qr_code_color, parent, false);
        // The cast list below relies on this order: views[0] is the card and views[9] is the
        // bottom view.
        int[] ids = {R.id.cardView, R.id.layoutContainer, R.id.imageViewPreview, R.id.imageViewBack,
                R.id.recyclerViewColors, R.id.textViewLeft, R.id.textViewTitle, R.id.textViewRight,
                R.id.viewTop, R.id.viewBottom};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Stops at the first id not found, and ids after it are not searched.
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // viewTop and viewBottom stay plain View, so only the first eight entries are cast. The
        // root must be a ConstraintLayout.
        return new QrCodeBinding((ConstraintLayout) root, (CardView) views[0], (ConstraintLayout) views[1],
                (ImageView) views[2], (ImageView) views[3], (RecyclerView) views[4], (TextView) views[5],
                (TextView) views[6], (TextView) views[7], views[8], views[9]);
    }
}
