package app.ui.binding;

import android.view.View;

/** The image_edit_option_fragment layout of a large screen: the same views as the phone's (one layout serves both). */
public class ImageEditOptionFragmentSw600dpBinding extends ImageEditOptionFragmentBinding {
  public ImageEditOptionFragmentSw600dpBinding(View root) {
    super(root);
  }
}
