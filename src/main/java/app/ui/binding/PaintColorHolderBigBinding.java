package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;

/**
 * The paint_color_holder_big layout: the same two colour views (ids and slots) as color_holder,
 * so its binding is ColorHolderBinding's.
 */
public class PaintColorHolderBigBinding extends ColorHolderBinding {
  public PaintColorHolderBigBinding(DataBindingComponent bindingComponent, View root, ImageView imageView1, ImageView imageView2) {
    super(bindingComponent, root, imageView1, imageView2);
  }
}
