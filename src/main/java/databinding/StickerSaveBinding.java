/*
 * Builds the sticker layer binding from a root view already on screen. The static table tells
 * mapBindings which slot of the bindings array each of the four arrange rows fills. The private
 * constructor passes those rows, plus a toolbar bound on its own by id, to the parent class.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import app.ui.binding.AnimationOptionsBinding;
import com.brirevio.design.digital.businessadsmaker.R;

/** The sticker_layer_fragment layout, bound from its root view: its views are collected by id. */
public class StickerSaveBinding extends databinding.StickerLayerBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvBackwards, 1);
    sViewsWithIds.put(R.id.tvForwards, 2);
    sViewsWithIds.put(R.id.tvToBack, 3);
    sViewsWithIds.put(R.id.tvToFront, 4);
  }

  public StickerSaveBinding(View root) {
    // Six is the size of the array that mapBindings fills, but only slots 1 to 4 are read.
    this(root, mapBindings(null, root, 6, null, sViewsWithIds));
  }

  private StickerSaveBinding(View root, Object[] bindings) {
    super(null, root, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4], AnimationOptionsBinding.bind(root.findViewById(R.id.toolbar)));
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
