/*
 * Declares the typed view fields and the view model slot for the sticker position panel, and
 * leaves the concrete binding to a subclass. Its inflate and bind methods go through
 * DataBindingUtil, which picks the binding class registered for sticker_position_fragment, and the
 * result is cast to this type. setViewModel records the change in the dirty flags and asks for a
 * rebind, so view updates happen on the next binding pass, not inside the setter.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.brirevio.design.digital.businessadsmaker.R;

/**
 * The position panel of the editor: alignment and nudge buttons.
 */
public abstract class StickerPositionFragmentBinding extends MappedBinding {
  public final ImageView alignBottom;
  public final ImageView alignCenterHorizontal;
  public final ImageView alignCenterVertical;
  public final ImageView alignLeft;
  public final ImageView alignRight;
  public final ImageView alignTop;
  public final ImageView moveDownButton;
  public final ImageView moveLeftButton;
  public final ImageView moveRightButton;
  public final ImageView moveUpButton;
  public final AnimationOptionsBinding toolbar;
  /**
   * Protected so subclasses can read the current model when a click or a rebind runs; it stays
   * null until setViewModel is called.
   */
  protected viewmodel.StickerPositionViewModel viewModel;
  public viewmodel.StickerPositionViewModel getViewModel() {
    return viewModel;
  }

  /**
   * The field is written before the flag is raised, so the rebind that follows sees the new model.
   * Bit 1L is the only dirty bit this class sets, and it is set under the binding's own lock.
   */
  public void setViewModel(viewmodel.StickerPositionViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  protected StickerPositionFragmentBinding(DataBindingComponent bindingComponent, View root, ImageView alignBottom, ImageView alignCenterHorizontal, ImageView alignCenterVertical, ImageView alignLeft, ImageView alignRight, ImageView alignTop, ImageView moveDownButton, ImageView moveLeftButton, ImageView moveRightButton, ImageView moveUpButton, AnimationOptionsBinding toolbar) {
    // The fields are assigned only after the parent constructor returns, so they are still unset
    // while it runs.
    super(bindingComponent, root, 0);
    this.alignBottom = alignBottom;
    this.alignCenterHorizontal = alignCenterHorizontal;
    this.alignCenterVertical = alignCenterVertical;
    this.alignLeft = alignLeft;
    this.alignRight = alignRight;
    this.alignTop = alignTop;
    this.moveDownButton = moveDownButton;
    this.moveLeftButton = moveLeftButton;
    this.moveRightButton = moveRightButton;
    this.moveUpButton = moveUpButton;
    this.toolbar = toolbar;
  }

  /**
   * A non-null parent supplies layout params to the new root even when attachToParent is false.
   */
  public static StickerPositionFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.sticker_position_fragment, parent, attachToParent);
  }

  public static StickerPositionFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds an already inflated view; that view must come from sticker_position_fragment for the
   * result to be of this type.
   */
  public static StickerPositionFragmentBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
