/*
 * Hands construction straight to the generated item_search_layout_header binding. The map here
 * only records that imageView1 and textView2 take slots 1 and 2 when the layout's views are
 * collected by id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brirevio.design.digital.businessadsmaker.R;

/** The item_search_layout_header layout, as the app's DataBinderMapperImpl builds it. */
public class ItemSearchLayoutHeaderBinding
    extends com.brirevio.design.digital.businessadsmaker.databinding.ItemSearchLayoutHeaderBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.imageView1, 1);
    sViewsWithIds.put(R.id.textView2, 2);
  }

  public ItemSearchLayoutHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
