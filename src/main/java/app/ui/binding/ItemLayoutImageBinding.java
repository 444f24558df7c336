/*
 * Holds the gallery tile's one ImageView, plus an Image, a lock-dialog handler and a position that
 * the adapter stores through the setters. Nothing here overrides executeBindings. Each setter's
 * invalidateAll only raises the dirty flag, and MappedBinding's pass clears it again. The binding
 * itself never sets the tile's picture.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.brirevio.design.digital.businessadsmaker.R;
import com.brirevio.design.digital.businessadsmaker.gallery.model.Image;

import app.ui.callbacks2.LockDialogHandler;

/** The item_layout_image tile of the gallery grid; the adapter loads the picture into ivImageShow. */
public class ItemLayoutImageBinding extends MappedBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivImageShow, 1);
  }
  public final ImageView ivImageShow;
  protected Image image;
  protected LockDialogHandler listener;
  protected Integer position;

  public ItemLayoutImageBinding(View root) {
    // Two slots: the root at 0 and ivImageShow at 1.
    this(root, mapBindings(null, root, 2, null, sViewsWithIds));
  }

  private ItemLayoutImageBinding(View root, Object[] bindings) {
    super(null, root, 0);
    this.ivImageShow = (ImageView) bindings[1];
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public Image getImage() { return image; }

  public void setImage(Image image) { this.image = image; invalidateAll(); }

  public LockDialogHandler getListener() { return listener; }

  public void setListener(LockDialogHandler listener) { this.listener = listener; invalidateAll(); }

  public Integer getPosition() { return position; }

  public void setPosition(Integer position) { this.position = position; invalidateAll(); }

  /** Inflates the item_layout_image row on its own (the gallery adapter attaches it). */
  public static ItemLayoutImageBinding inflate(android.view.LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the returned root has no parent until the
    // adapter places it.
    return new ItemLayoutImageBinding(inflater.inflate(R.layout.item_layout_image, null, false));
  }
}
