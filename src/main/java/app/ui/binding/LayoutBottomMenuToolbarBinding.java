/*
 * Collects the toolbar's back, close and home ImageViews from the root and passes them to
 * AnimationOptionsBinding's constructor in that order.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import com.brirevio.design.digital.businessadsmaker.R;

/** The layout_bottom_menu_toolbar layout, bound from its root view: its views are collected by id. */
public class LayoutBottomMenuToolbarBinding extends app.ui.binding.AnimationOptionsBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.backButton, 1);
    sViewsWithIds.put(R.id.closeButton, 2);
    sViewsWithIds.put(R.id.homeIcon, 3);
  }

  public LayoutBottomMenuToolbarBinding(View root) {
    // Four slots: the root at 0, then backButton, closeButton and homeIcon at 1 to 3, matching the
    // casts in the private constructor.
    this(root, mapBindings(null, root, 4, null, sViewsWithIds));
  }

  private LayoutBottomMenuToolbarBinding(View root, Object[] bindings) {
    super(null, root, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
