/*
 * Concrete binding for fragment_color_selection that only forwards its four views to the
 * databinding base class and adds a static table giving the layout's six ids slots 1 to 6.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.brirevio.design.digital.businessadsmaker.R;

/** The fragment_color_selection layout, as the app's DataBinderMapperImpl builds it from the views it collected. */
public class FragmentColorSelectionBinding extends databinding.FragmentColorSelectionBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.constraintLayout1, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.btnBack, 3);
    sViewsWithIds.put(R.id.separator, 4);
    sViewsWithIds.put(R.id.constraintLayout5, 5);
    sViewsWithIds.put(R.id.rvColors, 6);
  }

  /**
   * The parameters are passed on in the same order the base constructor takes them, which is not
   * the slot order (btnBack is slot 3, rvColors slot 6).
   */
  public FragmentColorSelectionBinding(DataBindingComponent bindingComponent, View root, ImageButton btnBack, RecyclerView rvColors, View separator, TextView tvTitle) {
    super(bindingComponent, root, btnBack, rvColors, separator, tvTitle);
  }
}
