/*
 * Binds the fragment_crop layout from its root view: the views and their click wiring come from
 * the crop bindings it extends, and invalidateAll queues the first bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import com.brirevio.design.digital.businessadsmaker.R;

/** The fragment_crop layout, bound from its root view: its views are collected by id. */
public class FragmentCropBinding extends CropBindingImpl {
  /**
   * Left empty, so mapBindings collects no views; CropBinding finds them by id instead.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
  }

  public FragmentCropBinding(View root) {
    this(root, mapBindings(null, root, 1, null, sViewsWithIds));
  }

  private FragmentCropBinding(View root, Object[] bindings) {
    super(null, root, 0);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Inflates fragment_crop through DataBindingUtil, which builds the binding for that layout.
   */
  public static FragmentCropBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_crop, parent, attachToParent);
  }
}
