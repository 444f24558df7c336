/*
 * Holds the QR maker's views for this layout and gives its root through the ViewBinding interface,
 * so code written against ViewBinding can take it. It is filled from views that were already
 * looked up and does no lookup itself.
 */
package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of qr_code_fragment_10ore (the QR maker's layout for other screen sizes), built by
 * QrCodeActivity from the views it looked up.
 */
public final class QrCodeFragment10oreBinding implements ViewBinding {
    /**
     * Unlike the other views, the root is private, so it is reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EditText mETQr;
    @NonNull
    public final TextView mTVCancel;
    @NonNull
    public final TextView mTVCreateQr;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View view1;
    @NonNull
    public final View view2;

    public QrCodeFragment10oreBinding(@NonNull ConstraintLayout rootView, @NonNull EditText mETQr,
            @NonNull TextView mTVCancel, @NonNull TextView mTVCreateQr, @NonNull RecyclerView recyclerView,
            @NonNull View view1, @NonNull View view2) {
        this.rootView = rootView;
        this.mETQr = mETQr;
        this.mTVCancel = mTVCancel;
        this.mTVCreateQr = mTVCreateQr;
        this.recyclerView = recyclerView;
        this.view1 = view1;
        this.view2 = view2;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, which Java allows as a covariant
     * return.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
