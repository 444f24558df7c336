package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import J8.CropViewModel;

/**
 * The crop panel's binding with its view model: the back, crop and shape buttons call the view model's click
 * listener (the panel). The panel sets mViewModel and raises the dirty flags itself, as the generated setter does.
 */
public class CropBindingImpl extends CropBinding {
  public CropViewModel mViewModel;

  public CropBindingImpl(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    View.OnClickListener click = v -> {
      CropViewModel viewModel = mViewModel;
      if (viewModel != null && viewModel.getClickListener() != null) viewModel.getClickListener().onClick(v);
    };
    toolbar.backButton.setOnClickListener(click);
    confirmButton.setOnClickListener(click);
    shapeButton.setOnClickListener(click);
  }

  @Override
  public void requestRebind() {
    super.requestRebind();
  }
}
