/*
 * Wraps the generated data binding of the font search layout behind the ViewBinding interface and
 * copies five of its views into fields with plainer names. The constructor is private, so inflate
 * is the only way to get an instance. getRoot hands back the wrapped binding's root, so the
 * wrapper and the data binding share one view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.FragmentFontSelectionBinding;
import com.brirevio.design.digital.businessadsmaker.R;

/**
 * The paint screen's font search (fragment_font_selection) under the names FontSelectionFragment
 * reads: the top bar, back, clear, the search field and the font list, taken from the layout's
 * data binding.
 */
public final class FontSelectionBinding implements ViewBinding {
    @NonNull
    public final FragmentFontSelectionBinding binding;
    @NonNull
    public final ConstraintLayout topBar;
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final ImageButton btnClear;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final RecyclerView rvFonts;

    /**
     * Each field holds the same view object the data binding holds, so a change made through
     * either name shows on screen alike.
     */
    private FontSelectionBinding(@NonNull FragmentFontSelectionBinding binding) {
        this.binding = binding;
        this.topBar = binding.constraintLayout1;
        this.btnBack = binding.imageButton2;
        this.btnClear = binding.imageButton4;
        this.etSearch = binding.editText6;
        this.rvFonts = binding.recyclerView7;
    }

    @Override
    @NonNull
    public View getRoot() {
        return binding.getRoot();
    }

    @NonNull
    public static FontSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and left unattached, so whoever uses getRoot must attach it.
        FragmentFontSelectionBinding dataBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_font_selection, null, false);
        return new FontSelectionBinding(dataBinding);
    }
}
