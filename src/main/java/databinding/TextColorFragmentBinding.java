/*
 * Holds the views of layout_text_color_fragment as final fields that the constructor fills once.
 * Static entry points return an instance through DataBindingUtil, either by inflating that layout
 * or by binding a view already inflated from it. The class is abstract, so those entry points
 * return the subclass that DataBindingUtil maps to the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.ColorToolbarBinding;
import com.brirevio.design.digital.businessadsmaker.R;
import app.ui.binding.MappedBinding;

/**
 * The text colour panel of the editor: solid colours and gradients.
 */
public abstract class TextColorFragmentBinding extends MappedBinding {
  public final RecyclerView gradientList;
  public final View gradientPanel;
  public final RecyclerView solidList;
  public final View solidPanel;
  public final TextView tvGradient;
  public final TextView tvSolid;
  /**
   * This is a nested binding object, not a view.
   */
  public final ColorToolbarBinding toolbar;

  protected TextColorFragmentBinding(DataBindingComponent bindingComponent, View root, RecyclerView gradientList, View gradientPanel, RecyclerView solidList, View solidPanel, TextView tvGradient, TextView tvSolid, ColorToolbarBinding toolbar) {
    super(bindingComponent, root, 0);
    this.gradientList = gradientList;
    this.gradientPanel = gradientPanel;
    this.solidList = solidList;
    this.solidPanel = solidPanel;
    this.tvGradient = tvGradient;
    this.tvSolid = tvSolid;
    this.toolbar = toolbar;
  }

  public static TextColorFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_text_color_fragment, parent, attachToParent);
  }

  /**
   * The layout is inflated with no parent, so the caller must attach the returned root itself.
   */
  public static TextColorFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TextColorFragmentBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
