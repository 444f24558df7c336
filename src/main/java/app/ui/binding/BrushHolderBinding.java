/*
 * Holds the four views of brush_holder, which it receives ready-made. The id table maps their ids
 * to slots 1 to 4 for whoever collects the views, and this class never reads the table itself.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.brirevio.design.digital.businessadsmaker.R;

/** The brush_holder layout, as the app's DataBinderMapperImpl builds it from the views it collected. */
public class BrushHolderBinding extends MappedBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.imageView1, 1);
    sViewsWithIds.put(R.id.imageView2, 2);
    sViewsWithIds.put(R.id.imageView3, 3);
    sViewsWithIds.put(R.id.textView4, 4);
  }
  public final ImageView imageView1;
  public final ImageView imageView3;
  public final ImageView imageView2;
  public final TextView textView4;

  /**
   * The parameter order is imageView1, imageView3, imageView2, textView4, not slot order 1, 2, 3,
   * 4, so a caller that reads the slots must pass slot 3 before slot 2.
   */
  public BrushHolderBinding(DataBindingComponent bindingComponent, View root, ImageView imageView1, ImageView imageView3, ImageView imageView2, TextView textView4) {
    super(bindingComponent, root, 0);
    this.imageView1 = imageView1;
    this.imageView3 = imageView3;
    this.imageView2 = imageView2;
    this.textView4 = textView4;
  }
}
