/*
 * Holds the editor's layer panel, bound through DataBindingUtil over sticker_layer_fragment. It
 * has four LinearLayout rows for backwards, forwards, to back and to front, plus a nested
 * AnimationOptionsBinding toolbar. Setting a StickerLayerViewModel on it marks the binding dirty
 * and asks for a rebind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.ui.binding.AnimationOptionsBinding;
import com.brirevio.design.digital.businessadsmaker.R;
import app.ui.binding.MappedBinding;

/**
 * The layer panel of the editor: forwards, backwards, to front and to back.
 */
public abstract class StickerLayerBinding extends MappedBinding {
  public final LinearLayout tvBackwards;
  public final LinearLayout tvForwards;
  public final LinearLayout tvToBack;
  public final LinearLayout tvToFront;
  /**
   * A nested binding for the included toolbar, so its views are reached through its own fields.
   */
  public final AnimationOptionsBinding toolbar;
  protected viewmodel.StickerLayerViewModel viewModel;
  public viewmodel.StickerLayerViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Stores the model and sets bit 1L of the inherited dirty flags inside synchronized(this), so
   * the write is serialized with other code that locks this binding. It then calls requestRebind.
   */
  public void setViewModel(viewmodel.StickerLayerViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  protected StickerLayerBinding(DataBindingComponent bindingComponent, View root, LinearLayout tvBackwards, LinearLayout tvForwards, LinearLayout tvToBack, LinearLayout tvToFront, AnimationOptionsBinding toolbar) {
    super(bindingComponent, root, 0);
    this.tvBackwards = tvBackwards;
    this.tvForwards = tvForwards;
    this.tvToBack = tvToBack;
    this.tvToFront = tvToFront;
    this.toolbar = toolbar;
  }

  public static StickerLayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.sticker_layer_fragment, parent, attachToParent);
  }

  public static StickerLayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StickerLayerBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
