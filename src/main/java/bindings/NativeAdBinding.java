package bindings;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A view binding shared by several small layouts: the root and up to five child views in fixed
 * slots, with kind telling which layout filled them. Each layout's callers read the slots under
 * their own names; kind 19 is the logo font row (rv_font_item: card, frame, selection icon,
 * label). Views are kept as View; callers cast them to the type their layout declares.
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
}
