package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import com.brirevio.design.digital.businessadsmaker.R;

/** The image_edit_option_fragment layout, bound from its root view: its views are collected by id. */
public class ImageEditOptionFragmentSw600dpBinding extends MappedBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
  }

  public ImageEditOptionFragmentSw600dpBinding(View root) {
    this(root, mapBindings(null, root, 1, null, sViewsWithIds));
  }

  private ImageEditOptionFragmentSw600dpBinding(View root, Object[] bindings) {
    super(null, root, 0);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ImageEditOptionFragmentSw600dpBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.image_edit_option_fragment, parent, attachToParent);
  }
}
