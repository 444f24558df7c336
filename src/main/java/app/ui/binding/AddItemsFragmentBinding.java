/*
 * Binds the add_items_fragment layout through data binding. The static id table tells mapBindings
 * which array slot each of five image views goes in, and the private constructor copies those
 * slots into typed fields. setViewModel stores the options object, sets dirty bit 1 while holding
 * the binding's lock and then asks for a rebind, so the next binding pass picks up the new model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import com.brirevio.design.digital.businessadsmaker.R;

/** The add_items_fragment layout, bound from its root view: its views are collected by id. */
public class AddItemsFragmentBinding extends MappedBinding {
  /**
   * Keys are view ids and values are slot indexes 1 to 5 in the array that mapBindings returns;
   * slot 0 is never read by this class.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.imageOne, 1);
    sViewsWithIds.put(R.id.imageTwo, 2);
    sViewsWithIds.put(R.id.imageThree, 3);
    sViewsWithIds.put(R.id.imageFour, 4);
    sViewsWithIds.put(R.id.imageFive, 5);
  }
  public final ImageView imageOne;
  public final ImageView imageTwo;
  public final ImageView imageThree;
  public final ImageView imageFour;
  public final ImageView imageFive;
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
    // The array size 6 is one more than the highest slot index in the table.
    this(root, mapBindings(null, root, 6, null, sViewsWithIds));
  }

  private AddItemsFragmentBinding(View root, Object[] bindings) {
    super(null, root, 0);
    this.imageOne = (ImageView) bindings[1];
    this.imageTwo = (ImageView) bindings[2];
    this.imageThree = (ImageView) bindings[3];
    this.imageFour = (ImageView) bindings[4];
    this.imageFive = (ImageView) bindings[5];
    root.setTag(null);
    setRootTag(root);
    // invalidateAll runs only after every field and the root tag are set, so the first binding
    // pass finds all five views.
    invalidateAll();
  }

  public static AddItemsFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil.inflate returns the binding that the app's binder mapper creates for this
    // layout, cast to the return type.
    return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.add_items_fragment, parent, attachToParent);
  }
}
