/*
 * Concrete binding for fragment_eraser_tool: the constructor passes its four views straight to
 * databinding.EraserToolBinding, and the static table numbers the layout's nine ids 1 to 9.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import androidx.databinding.DataBindingComponent;
import com.brirevio.design.digital.businessadsmaker.R;

/** The fragment_eraser_tool layout, as the app's DataBinderMapperImpl builds it from the views it collected. */
public class FragmentEraserToolBinding extends databinding.EraserToolBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.constraintLayout1, 1);
    sViewsWithIds.put(R.id.textView2, 2);
    sViewsWithIds.put(R.id.btnBack, 3);
    sViewsWithIds.put(R.id.separator, 4);
    sViewsWithIds.put(R.id.constraintLayout5, 5);
    sViewsWithIds.put(R.id.textView6, 6);
    sViewsWithIds.put(R.id.seekBarSize, 7);
    sViewsWithIds.put(R.id.textView8, 8);
    sViewsWithIds.put(R.id.seekBarOpacity, 9);
  }

  /**
   * Opacity comes before size here although seekBarSize has the lower slot (7 against 9); both are
   * SeekBars, so a swapped call still compiles.
   */
  public FragmentEraserToolBinding(DataBindingComponent bindingComponent, View root, ImageButton btnBack, SeekBar seekBarOpacity, SeekBar seekBarSize, View separator) {
    super(bindingComponent, root, btnBack, seekBarOpacity, seekBarSize, separator);
  }
}
