/*
 * Binds one text-effect row. Each setter stores its value (name, callback, position, selected
 * flag, selected position) and forces a rebind. executeBindings then writes the name and the row's
 * selected state. A tap on the root reports the stored position and text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.brirevio.design.digital.businessadsmaker.R;

import selection.SelectionSource;

/** The item_text_effect row: the effect's name, marked when it is the selected one, reporting a tap. */
public class ItemTextEffectBinding extends MappedBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvEffect, 1);
  }
  public final TextView tvEffect;
  protected String text;
  protected SelectionSource callback;
  protected Integer position;
  protected Boolean selected;
  protected Integer selectedPosition;

  public ItemTextEffectBinding(View root) {
    // Two slots: the root at 0 and tvEffect at 1.
    this(root, mapBindings(null, root, 2, null, sViewsWithIds));
  }

  private ItemTextEffectBinding(View root, Object[] bindings) {
    super(null, root, 0);
    this.tvEffect = (TextView) bindings[1];
    root.setTag(null);
    setRootTag(root);
    root.setOnClickListener(v -> {
      // Both the callback and the position must be set; otherwise the tap is ignored.
      if (callback != null && position != null) {
        callback.onItemClick(position, text);
      }
    });
    invalidateAll();
  }

  public String getText() { return text; }

  public void setText(String text) { this.text = text; invalidateAll(); }

  public SelectionSource getCallback() { return callback; }

  public void setCallback(SelectionSource callback) { this.callback = callback; invalidateAll(); }

  public Integer getPosition() { return position; }

  public void setPosition(Integer position) { this.position = position; invalidateAll(); }

  public Boolean getSelected() { return selected; }

  public void setSelected(Boolean selected) { this.selected = selected; invalidateAll(); }

  public Integer getSelectedPosition() { return selectedPosition; }

  public void setSelectedPosition(Integer selectedPosition) { this.selectedPosition = selectedPosition; invalidateAll(); }

  @Override
  protected void executeBindings() {
    super.executeBindings();
    tvEffect.setText(text);
    // Two conditions must both hold: selected is true and position equals selectedPosition.
    // Example: selected true, position 2 and selectedPosition 2 mark the row. Selected null or
    // false, or selectedPosition 4, leaves it unmarked.
    tvEffect.setSelected(safeUnbox(selected) && position != null && position.equals(selectedPosition));
  }
}
