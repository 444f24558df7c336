/*
 * Concrete binding for fragment_gradient_tool_paint: seven views go unchanged to the databinding
 * base class, and a static table gives the layout's ten ids slots 1 to 10.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import androidx.databinding.DataBindingComponent;
import com.brirevio.design.digital.businessadsmaker.R;

/** The fragment_gradient_tool_paint layout, as the app's DataBinderMapperImpl builds it from the views it collected. */
public class FragmentGradientToolPaintBinding extends databinding.FragmentGradientToolPaintBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.constraintLayout1, 1);
    sViewsWithIds.put(R.id.textView2, 2);
    sViewsWithIds.put(R.id.btnBack, 3);
    sViewsWithIds.put(R.id.separator, 4);
    sViewsWithIds.put(R.id.constraintLayout5, 5);
    sViewsWithIds.put(R.id.btnSecondColor, 6);
    sViewsWithIds.put(R.id.btnApplyGradient, 7);
    sViewsWithIds.put(R.id.btnFirstColor, 8);
    sViewsWithIds.put(R.id.btnSaveGradient, 9);
    sViewsWithIds.put(R.id.btnRandomGradient, 10);
  }

  /**
   * Five ImageButtons arrive in alphabetical order (apply, first, random, save, second) and then
   * back, which differs from their slots (second colour is 6, apply 7); callers must follow this
   * signature, as swapped buttons compile without error.
   */
  public FragmentGradientToolPaintBinding(DataBindingComponent bindingComponent, View root, ImageButton btnApplyGradient, ImageButton btnFirstColor, ImageButton btnRandomGradient, ImageButton btnSaveGradient, ImageButton btnSecondColor, ImageButton btnBack, View separator) {
    super(bindingComponent, root, btnApplyGradient, btnFirstColor, btnRandomGradient, btnSaveGradient, btnSecondColor, btnBack, separator);
  }
}
