/*
 * Concrete binding for fragment_main_tools whose seven tool buttons are ConstraintLayouts passed
 * in and forwarded to the databinding base class; the static table numbers eleven ids, and the
 * four image views among them have no parameter.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.brirevio.design.digital.businessadsmaker.R;

/** The fragment_main_tools layout, as the app's DataBinderMapperImpl builds it from the views it collected. */
public class FragmentMainToolsBinding extends databinding.FragmentMainToolsBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btnBrush, 1);
    sViewsWithIds.put(R.id.imageView2, 2);
    sViewsWithIds.put(R.id.btnColor, 3);
    sViewsWithIds.put(R.id.imageView4, 4);
    sViewsWithIds.put(R.id.btnBackground, 5);
    sViewsWithIds.put(R.id.imageView6, 6);
    sViewsWithIds.put(R.id.btnGradient, 7);
    sViewsWithIds.put(R.id.btnGallery, 8);
    sViewsWithIds.put(R.id.btnEraser, 9);
    sViewsWithIds.put(R.id.imageView10, 10);
    sViewsWithIds.put(R.id.btnTextBrush, 11);
  }

  /**
   * Parameters run alphabetically (background, brush, color, eraser, gallery, gradient, text
   * brush), not in slot order, where brush is 1 and background 5; all share one type, so a
   * misordered call still compiles.
   */
  public FragmentMainToolsBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout btnBackground, ConstraintLayout btnBrush, ConstraintLayout btnColor, ConstraintLayout btnEraser, ConstraintLayout btnGallery, ConstraintLayout btnGradient, ConstraintLayout btnTextBrush) {
    super(bindingComponent, root, btnBackground, btnBrush, btnColor, btnEraser, btnGallery, btnGradient, btnTextBrush);
  }
}
