/*
 * Concrete binding for the position panel, built from an existing root. The constructor collects
 * the ten buttons into an array by id, binds the included toolbar separately, and passes them all
 * up. setViewModel then puts one shared click listener on six alignment buttons and on the
 * toolbar's back and close buttons. That listener sends each click to the fragment the view model
 * holds.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import com.brirevio.design.digital.businessadsmaker.R;

/**
 * The sticker_position_fragment layout, bound from its root view: its views are collected by id; the alignments and
 * the toolbar's buttons call the panel the view model names, as the generated binding's click handler.
 */
public class StickerPositionFragmentBinding2 extends app.ui.binding.StickerPositionFragmentBinding {
  /**
   * Maps each view id to its slot in the array mapBindings returns. These slot numbers are the
   * indexes the private constructor casts, so changing one here means changing the matching cast.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.alignBottom, 1);
    sViewsWithIds.put(R.id.alignCenterHorizontal, 2);
    sViewsWithIds.put(R.id.alignCenterVertical, 3);
    sViewsWithIds.put(R.id.alignLeft, 4);
    sViewsWithIds.put(R.id.alignRight, 5);
    sViewsWithIds.put(R.id.alignTop, 6);
    sViewsWithIds.put(R.id.moveDownButton, 7);
    sViewsWithIds.put(R.id.moveLeftButton, 8);
    sViewsWithIds.put(R.id.moveRightButton, 9);
    sViewsWithIds.put(R.id.moveUpButton, 10);
  }

  public StickerPositionFragmentBinding2(View root) {
    // The included toolbar has no entry in the map; the private constructor finds it by
    // findViewById instead.
    this(root, mapBindings(null, root, 12, null, sViewsWithIds));
  }

  private StickerPositionFragmentBinding2(View root, Object[] bindings) {
    super(null, root, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10], AnimationOptionsBinding.bind(root.findViewById(R.id.toolbar)));
    // The root's tag is cleared first and then set through setRootTag, so the root ends up
    // carrying this binding's tag.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(viewmodel.StickerPositionViewModel viewModel) {
    super.setViewModel(viewModel);
    // The listener reads this.viewModel and its fragment when the click happens, not when the
    // listener is built, so after a later setViewModel(null) clicks do nothing. Each call replaces
    // the listeners on the same eight views.
    View.OnClickListener click = v -> {
      if (this.viewModel != null && this.viewModel.getFragment() != null) this.viewModel.getFragment().onClick(v);
    };
    // The four move buttons are not in this list and get no listener here.
    for (View button : new View[] {alignBottom, alignCenterHorizontal, alignCenterVertical, alignLeft, alignRight, alignTop,
        toolbar.backButton, toolbar.closeButton}) {
      button.setOnClickListener(click);
    }
  }
}
