package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import com.brirevio.design.digital.businessadsmaker.R;

/** The add_items_fragment layout, bound from its root view: its views are collected by id. */
public class AddItemsFragmentBinding extends MappedBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
  }
  protected viewmodel.ImageOptions viewModel;
  public viewmodel.ImageOptions getViewModel() {
    return viewModel;
  }

  public void setViewModel(viewmodel.ImageOptions viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  public AddItemsFragmentBinding(View root) {
    this(root, mapBindings(null, root, 1, null, sViewsWithIds));
  }

  private AddItemsFragmentBinding(View root, Object[] bindings) {
    super(null, root, 0);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static AddItemsFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.add_items_fragment, parent, attachToParent);
  }
}
