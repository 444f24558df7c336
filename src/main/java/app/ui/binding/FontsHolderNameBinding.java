/*
 * Holds two views of fonts_holder_name, which it receives ready-made. The table maps three ids to
 * slots 1 to 3, but textView2 in slot 2 has no field and is never kept.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.brirevio.design.digital.businessadsmaker.R;

/** The fonts_holder_name layout, as the app's DataBinderMapperImpl builds it from the views it collected. */
public class FontsHolderNameBinding extends MappedBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.textView1, 1);
    sViewsWithIds.put(R.id.textView2, 2);
    sViewsWithIds.put(R.id.imageView3, 3);
  }
  public final ImageView imageView3;
  public final TextView textView1;

  /**
   * The image view comes before the text view here, the reverse of their slot order (textView1 in
   * slot 1, imageView3 in slot 3).
   */
  public FontsHolderNameBinding(DataBindingComponent bindingComponent, View root, ImageView imageView3, TextView textView1) {
    super(bindingComponent, root, 0);
    this.imageView3 = imageView3;
    this.textView1 = textView1;
  }
}
