/*
 * Binds a colour row from its root view: mapBindings fills slots 1 and 2 with the swatch and the
 * selection mark, the root gets one click listener, and executeBindings paints the swatch and
 * shows the mark on the selected row.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.brirevio.design.digital.businessadsmaker.R;

/** The item_color_layout row: shows its colour, marks the selected row and reports a tap as a colour pick. */
public class ItemColorLayoutBinding extends ItemColorLayoutBinding2 {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivColor, 1);
    sViewsWithIds.put(R.id.ivSelected, 2);
  }

  public ItemColorLayoutBinding(View root) {
    this(root, mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private ItemColorLayoutBinding(View root, Object[] bindings) {
    super(null, root, (ImageView) bindings[1], (ImageView) bindings[2]);
    root.setTag(null);
    setRootTag(root);
    // A tap is reported only when a callback is set, safeUnbox(enabled) is true and position is
    // set; colorId is passed along even when null.
    root.setOnClickListener(v -> {
      if (callback != null && safeUnbox(enabled) && position != null) {
        callback.onColorSelected(position, colorId);
      }
    });
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    super.executeBindings();
    if (colorId != null) {
      ivColor.setBackgroundColor(colorId);
    }
    // selectedColorId holds the selected row's position
    boolean selected = position != null && position.equals(selectedColorId);
    // Example: position 3 with selectedColorId 3 shows the mark; a null position or any other
    // value hides it as INVISIBLE, which keeps its space in the layout.
    ivSelected.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
  }
}
