/*
 * Holds typed references to the colour choice panel's back button, title, separator and colour
 * list, built through data binding from fragment_color_selection. The static inflate and bind
 * methods hand the work to DataBindingUtil, which creates the concrete binding for that layout,
 * and callers then read the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.brirevio.design.digital.businessadsmaker.R;
import app.ui.binding.MappedBinding;

/**
 * The colour and gradient choice panel of the paint screen: back button, title and the list.
 */
public abstract class FragmentColorSelectionBinding extends MappedBinding {
  public final ImageButton btnBack;
  public final RecyclerView rvColors;
  public final View separator;
  public final TextView tvTitle;

  protected FragmentColorSelectionBinding(DataBindingComponent bindingComponent, View root, ImageButton btnBack, RecyclerView rvColors, View separator, TextView tvTitle) {
    super(bindingComponent, root, 0);
    this.btnBack = btnBack;
    this.rvColors = rvColors;
    this.separator = separator;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the data binding created for fragment_color_selection, and attachToParent decides
   * whether the new root is added to parent.
   */
  public static FragmentColorSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_color_selection, parent, attachToParent);
  }

  public static FragmentColorSelectionBinding inflate(LayoutInflater inflater) {
    // With no parent, nothing is attached.
    return inflate(inflater, null, false);
  }

  public static FragmentColorSelectionBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
