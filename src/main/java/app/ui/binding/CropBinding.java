package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import com.brirevio.design.digital.businessadsmaker.R;

/**
 * The crop panel (layout fragment_crop): the bar with its back button, and the two choices, a free crop
 * (confirmButton, over bgImage) and a shape crop (shapeButton, over previewImage).
 */
public abstract class CropBinding extends MappedBinding {
  /** The bar above the choices: its back button. */
  public static final class Toolbar {
    public final View root;
    public final View backButton;

    Toolbar(View root) {
      this.root = root;
      backButton = root.findViewById(R.id.crop_back);
    }
  }

  public final Toolbar toolbar;
  public final ImageView bgImage;
  public final ImageView previewImage;
  public final View confirmButton;
  public final View shapeButton;

  protected CropBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    toolbar = new Toolbar(root.findViewById(R.id.crop_toolbar));
    bgImage = root.findViewById(R.id.crop_bg_image);
    previewImage = root.findViewById(R.id.crop_preview_image);
    confirmButton = root.findViewById(R.id.crop_confirm);
    shapeButton = root.findViewById(R.id.crop_shape);
  }
}
