package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A view binding shared by several small layouts: the root and up to five child views in fixed
 * slots, with kind telling which layout filled them. Each layout's callers read the slots under
 * their own names; kind 19 is the logo font row (rv_font_item: card, frame, selection icon,
 * label), kind 20 the language row, kind 15 the saved creations list, kind 17 the viewer, kind 14
 * the QR text form. Views are kept as View; callers cast them to the type their layout declares.
 */
@SuppressWarnings("unused") public final class NativeAdBinding {

    public final int kind;
    @NonNull
    public final View root;
    public final View first, second, third, fourth, fifth;

    public NativeAdBinding(@NonNull View root, View first, View second, View third, View fourth, int kind) {
        this(root, first, second, third, fourth, null, kind);
    }

    public NativeAdBinding(@NonNull View root, View first, View second, View third, View fourth, View fifth, int kind) {
        this.kind = kind;
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    // kind 15, the saved-work page (recycler, empty view, its image, progress bar); kind 16, the
    // gallery page (image, no-data text, progress bar, album and image lists); kind 17, the result
    // page (container, card, image, media controller, video view); kind 18, the custom size dialog
    // (create button, height and width inputs, pro icon, create text)
    public View getRecyclerView() {
        return first;
    }

    public View getEmptyView() {
        return second;
    }

    public View getImageView() {
        return kind == 16 ? first : third;
    }

    public View getProgressBar() {
        return kind == 16 ? third : fourth;
    }

    public View getNoDataFound() {
        return second;
    }

    // kind 15, the saved-work page's empty state as its list states name it: the text and the image
    public View getEmptyTextView() {
        return second;
    }

    public View getEmptyImageView() {
        return third;
    }

    public View getRvAlbum() {
        return fourth;
    }

    public View getRvImage() {
        return fifth;
    }

    /** kind 17's container is the first slot, kind 20's row container the second. */
    public View getContainer() {
        return kind == 20 ? second : first;
    }

    public View getCardView() {
        return second;
    }

    public View getMediaController() {
        return fourth;
    }

    public View getVideoView() {
        return fifth;
    }

    public View getCreateButton() {
        return first;
    }

    public View getHeightInput() {
        return second;
    }

    public View getWidthInput() {
        return third;
    }

    public View getProIcon() {
        return fourth;
    }

    public View getCreateText() {
        return fifth;
    }

    // kind 19, rv_font_item
    public View getCard() {
        return first;
    }

    public View getFrame() {
        return second;
    }

    public View getSelectionIcon() {
        return third;
    }

    public View getLabel() {
        return fourth;
    }

    // kind 20, the language list row (ContentAdapter): name, row container, radio, centre text
    public TextView getLanguageName() {
        return (TextView) first;
    }

    public ImageView getRadio() {
        return (ImageView) third;
    }

    public TextView getCenterText() {
        return (TextView) fourth;
    }

    // kind 14, the QR text form: back and done buttons, text field, header, top shadow
    public View getBtnActionBack() {
        return first;
    }

    public View getBtnActionDone() {
        return second;
    }

    public View getEditTextText() {
        return third;
    }

    public View getHeaderConstraint() {
        return fourth;
    }

    public View getViewShadowTop() {
        return fifth;
    }
}
