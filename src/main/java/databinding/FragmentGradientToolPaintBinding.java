/*
 * Exposes the gradient panel's buttons as public final fields of a data binding over
 * fragment_gradient_tool_paint, together with a separator. The buttons cover the first and second
 * colour, random, save, apply and back. Instances come from the static inflate and bind methods,
 * which hand the work to DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.brirevio.design.digital.businessadsmaker.R;
import app.ui.binding.MappedBinding;

/**
 * The gradient panel of the paint screen: the two colours, random, save and apply.
 */
public abstract class FragmentGradientToolPaintBinding extends MappedBinding {
  public final ImageButton btnApplyGradient;
  public final ImageButton btnFirstColor;
  public final ImageButton btnRandomGradient;
  public final ImageButton btnSaveGradient;
  public final ImageButton btnSecondColor;
  public final ImageButton btnBack;
  public final View separator;

  protected FragmentGradientToolPaintBinding(DataBindingComponent bindingComponent, View root, ImageButton btnApplyGradient, ImageButton btnFirstColor, ImageButton btnRandomGradient, ImageButton btnSaveGradient, ImageButton btnSecondColor, ImageButton btnBack, View separator) {
    super(bindingComponent, root, 0);
    this.btnApplyGradient = btnApplyGradient;
    this.btnFirstColor = btnFirstColor;
    this.btnRandomGradient = btnRandomGradient;
    this.btnSaveGradient = btnSaveGradient;
    this.btnSecondColor = btnSecondColor;
    this.btnBack = btnBack;
    this.separator = separator;
  }

  /**
   * Inflates fragment_gradient_tool_paint through DataBindingUtil. A parent given with
   * attachToParent false still lets the root take its layout parameters from that parent.
   */
  public static FragmentGradientToolPaintBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_gradient_tool_paint, parent, attachToParent);
  }

  public static FragmentGradientToolPaintBinding inflate(LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Wraps the root of this layout that is already inflated, instead of inflating a new one.
   */
  public static FragmentGradientToolPaintBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
