/*
 * Holds six views of fragment_font_selection as passed to its constructor, alongside a static
 * table numbering the layout's seven ids 1 to 7; only the text view in slot 3 has no field.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.brirevio.design.digital.businessadsmaker.R;

/** The fragment_font_selection layout, as the app's DataBinderMapperImpl builds it from the views it collected. */
public class FragmentFontSelectionBinding extends MappedBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.constraintLayout1, 1);
    sViewsWithIds.put(R.id.imageButton2, 2);
    sViewsWithIds.put(R.id.textView3, 3);
    sViewsWithIds.put(R.id.imageButton4, 4);
    sViewsWithIds.put(R.id.view5, 5);
    sViewsWithIds.put(R.id.editText6, 6);
    sViewsWithIds.put(R.id.recyclerView7, 7);
  }
  public final ImageButton imageButton2;
  public final ImageButton imageButton4;
  public final EditText editText6;
  public final RecyclerView recyclerView7;
  public final ConstraintLayout constraintLayout1;
  public final View view5;

  /**
   * The fields keep the names of their slots, so imageButton2 and imageButton4 are told apart only
   * by number; the two ImageButton parameters sit next to each other with the same type, so a
   * swapped call compiles.
   */
  public FragmentFontSelectionBinding(DataBindingComponent bindingComponent, View root, ImageButton imageButton2, ImageButton imageButton4, EditText editText6, RecyclerView recyclerView7, ConstraintLayout constraintLayout1, View view5) {
    super(bindingComponent, root, 0);
    this.imageButton2 = imageButton2;
    this.imageButton4 = imageButton4;
    this.editText6 = editText6;
    this.recyclerView7 = recyclerView7;
    this.constraintLayout1 = constraintLayout1;
    this.view5 = view5;
  }
}
