package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import com.brirevio.design.digital.businessadsmaker.R;

/** The paint_color_holder_big layout, as the app's DataBinderMapperImpl builds it from the views it collected. */
public class PaintColorHolderBigBinding extends MappedBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.imageView1, 1);
    sViewsWithIds.put(R.id.imageView2, 2);
  }
  public final ImageView imageView1;
  public final ImageView imageView2;

  public PaintColorHolderBigBinding(DataBindingComponent bindingComponent, View root, ImageView imageView1, ImageView imageView2) {
    super(bindingComponent, root, 0);
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
  }
}
