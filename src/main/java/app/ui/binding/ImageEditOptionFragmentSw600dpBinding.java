package app.ui.binding;

import android.view.View;

/** The image_edit_option_fragment layout for sw600dp: the same views under the same ids. */
public class ImageEditOptionFragmentSw600dpBinding extends ImageEditOptionFragmentBinding {
  public ImageEditOptionFragmentSw600dpBinding(View root) {
    super(root);
  }
}
