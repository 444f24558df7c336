/*
 * Binds one search suggestion. executeBindings copies the model's text into tvText, and a tap on
 * the root forwards the stored position and model to the listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.brirevio.design.digital.businessadsmaker.R;

/** The item_search_layout_item row: shows the suggestion and reports a tap with its position. */
public class ItemSearchLayoutItemBinding
    extends com.brirevio.design.digital.businessadsmaker.databinding.ItemSearchLayoutItemBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvText, 1);
  }

  public ItemSearchLayoutItemBinding(View root) {
    this(root, mapBindings(null, root, 2, null, sViewsWithIds));
  }

  private ItemSearchLayoutItemBinding(View root, Object[] bindings) {
    super(null, root, (TextView) bindings[1]);
    root.setTag(null);
    setRootTag(root);
    // Only a missing listener drops a tap; position and model are passed on even when they are
    // null.
    root.setOnClickListener(v -> {
      if (listener != null) {
        listener.onItemClick(position, model);
      }
    });
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    super.executeBindings();
    // A null model clears the row's text instead of leaving the previous suggestion visible.
    tvText.setText(model == null ? null : model.getText());
  }
}
