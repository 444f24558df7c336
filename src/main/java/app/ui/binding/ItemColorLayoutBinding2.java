/*
 * Base for the colour row: keeps the swatch and mark views plus five boxed inputs, where null
 * means not set; each setter stores its value and calls invalidateAll, leaving the view updates to
 * the subclass's binding pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import selection.SelectionSource;

/**
 * A colour swatch row: the colour, its selection mark, and the listener told when it is picked.
 */
public abstract class ItemColorLayoutBinding2 extends MappedBinding {
  public final ImageView ivColor;
  public final ImageView ivSelected;
  /**
   * Boxed so it can be null; the subclass checks it for null before painting the swatch, and a
   * null colorId leaves the view's background as it already was.
   */
  protected Integer colorId;
  protected SelectionSource callback;
  protected Integer position;
  /**
   * Boxed too; the subclass's click handler unboxes it with safeUnbox and reports the tap only
   * when that yields true.
   */
  protected Boolean enabled;
  protected Integer selectedColorId;

  protected ItemColorLayoutBinding2(DataBindingComponent bindingComponent, View root, ImageView ivColor,
      ImageView ivSelected) {
    super(bindingComponent, root, 0);
    this.ivColor = ivColor;
    this.ivSelected = ivSelected;
  }

  public Integer getColorId() { return colorId; }

  /**
   * Setters never touch the views directly, so several of them may be called in a row, each one
   * calling invalidateAll.
   */
  public void setColorId(Integer colorId) { this.colorId = colorId; invalidateAll(); }

  public SelectionSource getCallback() { return callback; }

  public void setCallback(SelectionSource callback) { this.callback = callback; invalidateAll(); }

  public Integer getPosition() { return position; }

  public void setPosition(Integer position) { this.position = position; invalidateAll(); }

  public Boolean getEnabled() { return enabled; }

  public void setEnabled(Boolean enabled) { this.enabled = enabled; invalidateAll(); }

  public Integer getSelectedColorId() { return selectedColorId; }

  public void setSelectedColorId(Integer selectedColorId) { this.selectedColorId = selectedColorId; invalidateAll(); }
}
