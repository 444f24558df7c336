/*
 * Binds the QR maker layout's text field, cancel and create texts and colour list, and exposes the
 * root through ViewBinding.getRoot. inflate creates qr_code_fragment without attaching it and
 * hands the root to bind. bind checks the four ids in order and names the first missing one in a
 * NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirevio.design.digital.businessadsmaker.R;

/** View binding of qr_code_fragment (the QR maker's text, colour list and buttons). */
public final class QrCodeFragmentBinding implements ViewBinding {
    /**
     * Private and reached through getRoot.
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

    private QrCodeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText mETQr,
            @NonNull TextView mTVCancel, @NonNull TextView mTVCreateQr, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.mETQr = mETQr;
        this.mTVCancel = mTVCancel;
        this.mTVCreateQr = mTVCreateQr;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QrCodeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Always passes false for attaching, so the caller must add the root to a container
        // itself.
        View root = inflater.inflate(R.layout.qr_code_fragment, parent, false);
        return bind(root);
    }

    @NonNull
    public static QrCodeFragmentBinding bind(@NonNull View rootView) {
        // id is updated before each lookup. For example, if mTVCreateQr is missing, id is left at
        // R.id.mTVCreateQr for the message below.
        int id = R.id.mETQr;
        EditText mETQr = ViewBindings.findChildViewById(rootView, id);
        if (mETQr != null) {
            id = R.id.mTVCancel;
            TextView mTVCancel = ViewBindings.findChildViewById(rootView, id);
            if (mTVCancel != null) {
                id = R.id.mTVCreateQr;
                TextView mTVCreateQr = ViewBindings.findChildViewById(rootView, id);
                if (mTVCreateQr != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        // Built only when all four lookups succeeded. A root that is not a
                        // ConstraintLayout throws ClassCastException.
                        return new QrCodeFragmentBinding((ConstraintLayout) rootView, mETQr, mTVCancel,
                                mTVCreateQr, recyclerView);
                    }
                }
            }
        }
        // Resolves the last id tried to its resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
