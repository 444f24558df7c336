/*
 * Wraps the fragment_spacing layout, which has no id-mapped views, so only the root belongs to
 * this binding; it is made from a root view already inflated or through inflate.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import com.brirevio.design.digital.businessadsmaker.R;

/** The fragment_spacing layout, bound from its root view: its views are collected by id. */
public class FragmentSpacingBinding extends MappedBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
  }

  public FragmentSpacingBinding(View root) {
    this(root, mapBindings(null, root, 1, null, sViewsWithIds));
  }

  /**
   * Clears the root's existing tag before setRootTag and invalidateAll, in that order, so the
   * clearing cannot undo what setRootTag sets.
   */
  private FragmentSpacingBinding(View root, Object[] bindings) {
    super(null, root, 0);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentSpacingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_spacing, parent, attachToParent);
  }
}
