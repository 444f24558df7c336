/*
 * An abstract data binding for layout_bottom_menu_toolbar that holds its back, close and home
 * icons and an animation view model. Instances come from the static inflate and bind methods,
 * which hand the work to DataBindingUtil, so the concrete subclass is whatever the binder mapper
 * returns for this layout. setViewModel sets dirty bit 1 under the lock and then requests a
 * rebind.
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
 * The bar above a bottom menu of the editor: back and close.
 */
public abstract class AnimationOptionsBinding extends MappedBinding {
  public final ImageView backButton;
  public final ImageView closeButton;
  public final ImageView homeIcon;
  protected viewmodel.AnimationViewModel viewModel;
  public viewmodel.AnimationViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(viewmodel.AnimationViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  protected AnimationOptionsBinding(DataBindingComponent bindingComponent, View root, ImageView backButton, ImageView closeButton, ImageView homeIcon) {
    super(bindingComponent, root, 0);
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.homeIcon = homeIcon;
  }

  public static AnimationOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_bottom_menu_toolbar, parent, attachToParent);
  }

  public static AnimationOptionsBinding inflate(LayoutInflater inflater) {
    // With no parent and no attach, the caller must add the returned root view to a container
    // itself.
    return inflate(inflater, null, false);
  }

  public static AnimationOptionsBinding bind(View view) {
    // DataBindingUtil.bind returns the binding already attached to this view, or creates one;
    // custom_color_fragment uses it for its toolbar.
    return DataBindingUtil.bind(view);
  }
}
