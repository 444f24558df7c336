/*
 * Holds four views of the fragment_background layout, passed in by whoever builds the binding,
 * plus a static table that gives each of the layout's eight view ids a slot from 1 to 8.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.brirevio.design.digital.businessadsmaker.R;

/** The fragment_background layout, as the app's DataBinderMapperImpl builds it from the views it collected. */
public class FragmentBackgroundBinding extends MappedBinding {
  /**
   * Static and shared by every instance, filled once when the class loads; of its eight slots only
   * 3, 4, 5 and 7 are kept as fields, while the text and image views get a slot but no field.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.constraintLayout1, 1);
    sViewsWithIds.put(R.id.textView2, 2);
    sViewsWithIds.put(R.id.imageButton3, 3);
    sViewsWithIds.put(R.id.view4, 4);
    sViewsWithIds.put(R.id.constraintLayout5, 5);
    sViewsWithIds.put(R.id.imageView6, 6);
    sViewsWithIds.put(R.id.constraintLayout7, 7);
    sViewsWithIds.put(R.id.imageView8, 8);
  }
  public final ConstraintLayout constraintLayout5;
  public final ConstraintLayout constraintLayout7;
  public final ImageButton imageButton3;
  public final View view4;

  public FragmentBackgroundBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout7, ImageButton imageButton3, View view4) {
    super(bindingComponent, root, 0);
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout7 = constraintLayout7;
    this.imageButton3 = imageButton3;
    this.view4 = view4;
  }
}
