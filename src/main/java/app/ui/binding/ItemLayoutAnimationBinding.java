/*
 * Binds one animation row. Each setter stores its value (callback, position in colorId, selected
 * position, premium flag) and forces a full rebind. executeBindings then writes the label, the
 * background's selected state and whether the preview plays. A tap reads the stored fields at the
 * moment it happens.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.brirevio.design.digital.businessadsmaker.R;

import selection.SelectionSource;

/**
 * The item_layout_animation row: the animation's name over its preview, marked when its position
 * (colorId) is the selected one; premium carries the adapter's auto-play flag.
 */
public class ItemLayoutAnimationBinding extends AnimationItemBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivBackground, 1);
    sViewsWithIds.put(R.id.animationView, 2);
    sViewsWithIds.put(R.id.tvLabel, 3);
  }
  public ItemLayoutAnimationBinding(View root) {
    // Four slots: the root at 0 and the three ids at 1 to 3, as listed in sViewsWithIds; the
    // private constructor casts them in that order.
    this(root, mapBindings(null, root, 4, null, sViewsWithIds));
  }

  private ItemLayoutAnimationBinding(View root, Object[] bindings) {
    super(null, root, (ImageView) bindings[1], (LottieAnimationView) bindings[2], (TextView) bindings[3]);
    root.setTag(null);
    setRootTag(root);
    // colorId and text are read when the tap happens, so a reused row reports its latest values.
    // With no callback or no colorId the tap is dropped.
    root.setOnClickListener(v -> {
      if (mCallback != null && colorId != null) {
        mCallback.onItemClick(colorId, text);
      }
    });
    invalidateAll();
  }

  @Override
  public void setCallback(SelectionSource callback) { this.mCallback = callback; invalidateAll(); }

  @Override
  public void setColorId(Integer colorId) { this.colorId = colorId; invalidateAll(); }

  @Override
  public void setSelectedColorId(Integer selectedColorId) { this.selectedColorId = selectedColorId; invalidateAll(); }

  @Override
  public void setPremium(Boolean premium) { this.premium = premium; invalidateAll(); }

  @Override
  protected void executeBindings() {
    super.executeBindings();
    tvLabel.setText(text);
    // Example: colorId 3 with selectedColorId 3 marks the background; a selectedColorId of null or
    // 5 leaves it unmarked.
    ivBackground.setSelected(colorId != null && colorId.equals(selectedColorId));
    // A null premium unboxes to false, so the animation is paused.
    if (safeUnbox(premium)) {
      animationView.playAnimation();
    } else {
      animationView.pauseAnimation();
    }
  }
}
