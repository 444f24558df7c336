/*
 * Holds eight views of the fragment_brush layout as passed to its constructor (two lists, two seek
 * bars, three image buttons and a plain view), with a static table numbering the layout's fifteen
 * id-bearing views 1 to 15.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.brirevio.design.digital.businessadsmaker.R;

/** The fragment_brush layout, as the app's DataBinderMapperImpl builds it from the views it collected. */
public class FragmentBrushBinding extends MappedBinding {
  /**
   * Fields keep slots 3, 4, 6, 7, 8, 11, 13 and 15; the text views and constraint layouts are
   * numbered here but have no field.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.constraintLayout1, 1);
    sViewsWithIds.put(R.id.textView2, 2);
    sViewsWithIds.put(R.id.imageButton3, 3);
    sViewsWithIds.put(R.id.view4, 4);
    sViewsWithIds.put(R.id.constraintLayout5, 5);
    sViewsWithIds.put(R.id.imageButton6, 6);
    sViewsWithIds.put(R.id.imageButton7, 7);
    sViewsWithIds.put(R.id.recyclerView8, 8);
    sViewsWithIds.put(R.id.constraintLayout9, 9);
    sViewsWithIds.put(R.id.textView10, 10);
    sViewsWithIds.put(R.id.seekBar11, 11);
    sViewsWithIds.put(R.id.textView12, 12);
    sViewsWithIds.put(R.id.seekBar13, 13);
    sViewsWithIds.put(R.id.constraintLayout14, 14);
    sViewsWithIds.put(R.id.recyclerView15, 15);
  }
  public final RecyclerView recyclerView8;
  public final SeekBar seekBar13;
  public final RecyclerView recyclerView15;
  public final SeekBar seekBar11;
  public final ImageButton imageButton7;
  public final ImageButton imageButton6;
  public final ImageButton imageButton3;
  public final View view4;

  /**
   * The parameter order differs from the slot order, so a caller must follow this signature, not
   * the table; swapping the two RecyclerView or the two SeekBar arguments still compiles because
   * they share a type.
   */
  public FragmentBrushBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView8, SeekBar seekBar13, RecyclerView recyclerView15, SeekBar seekBar11, ImageButton imageButton7, ImageButton imageButton6, ImageButton imageButton3, View view4) {
    super(bindingComponent, root, 0);
    this.recyclerView8 = recyclerView8;
    this.seekBar13 = seekBar13;
    this.recyclerView15 = recyclerView15;
    this.seekBar11 = seekBar11;
    this.imageButton7 = imageButton7;
    this.imageButton6 = imageButton6;
    this.imageButton3 = imageButton3;
    this.view4 = view4;
  }
}
