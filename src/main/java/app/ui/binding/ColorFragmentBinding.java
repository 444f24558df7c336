package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import com.brirevio.design.digital.businessadsmaker.R;
import com.brirevio.design.digital.businessadsmaker.colorseekbarmodule.ColorSeekBar;

/** The color_fragment layout, as the app's DataBinderMapperImpl builds it from the views it collected. */
public class ColorFragmentBinding extends MappedBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.constraintLayout1, 1);
    sViewsWithIds.put(R.id.textView2, 2);
    sViewsWithIds.put(R.id.imageButton3, 3);
    sViewsWithIds.put(R.id.view4, 4);
    sViewsWithIds.put(R.id.constraintLayout5, 5);
    sViewsWithIds.put(R.id.constraintLayout6, 6);
    sViewsWithIds.put(R.id.imageView7, 7);
    sViewsWithIds.put(R.id.imageView8, 8);
    sViewsWithIds.put(R.id.editText9, 9);
    sViewsWithIds.put(R.id.view10, 10);
    sViewsWithIds.put(R.id.colorSeekBar11, 11);
    sViewsWithIds.put(R.id.constraintLayout12, 12);
    sViewsWithIds.put(R.id.textView13, 13);
    sViewsWithIds.put(R.id.constraintLayout14, 14);
    sViewsWithIds.put(R.id.imageView15, 15);
    sViewsWithIds.put(R.id.imageView16, 16);
    sViewsWithIds.put(R.id.imageView17, 17);
    sViewsWithIds.put(R.id.imageView18, 18);
    sViewsWithIds.put(R.id.imageView19, 19);
    sViewsWithIds.put(R.id.imageView20, 20);
    sViewsWithIds.put(R.id.imageView21, 21);
    sViewsWithIds.put(R.id.imageView22, 22);
    sViewsWithIds.put(R.id.imageView23, 23);
    sViewsWithIds.put(R.id.imageView24, 24);
    sViewsWithIds.put(R.id.imageView25, 25);
    sViewsWithIds.put(R.id.imageView26, 26);
    sViewsWithIds.put(R.id.imageView27, 27);
    sViewsWithIds.put(R.id.imageView28, 28);
    sViewsWithIds.put(R.id.guideline29, 29);
    sViewsWithIds.put(R.id.guideline30, 30);
  }
  public final ImageButton imageButton3;
  public final ImageView imageView16;
  public final ImageView imageView18;
  public final ImageView imageView20;
  public final ImageView imageView22;
  public final ImageView imageView24;
  public final ImageView imageView26;
  public final ImageView imageView28;
  public final ColorSeekBar colorSeekBar11;
  public final ImageView imageView8;
  public final View view10;
  public final EditText editText9;
  public final ImageView imageView15;
  public final ImageView imageView17;
  public final ImageView imageView19;
  public final ImageView imageView21;
  public final ImageView imageView23;
  public final ImageView imageView25;
  public final ImageView imageView27;
  public final View view4;

  public ColorFragmentBinding(DataBindingComponent bindingComponent, View root, ImageButton imageButton3, ImageView imageView16, ImageView imageView18, ImageView imageView20, ImageView imageView22, ImageView imageView24, ImageView imageView26, ImageView imageView28, ColorSeekBar colorSeekBar11, ImageView imageView8, View view10, EditText editText9, ImageView imageView15, ImageView imageView17, ImageView imageView19, ImageView imageView21, ImageView imageView23, ImageView imageView25, ImageView imageView27, View view4) {
    super(bindingComponent, root, 0);
    this.imageButton3 = imageButton3;
    this.imageView16 = imageView16;
    this.imageView18 = imageView18;
    this.imageView20 = imageView20;
    this.imageView22 = imageView22;
    this.imageView24 = imageView24;
    this.imageView26 = imageView26;
    this.imageView28 = imageView28;
    this.colorSeekBar11 = colorSeekBar11;
    this.imageView8 = imageView8;
    this.view10 = view10;
    this.editText9 = editText9;
    this.imageView15 = imageView15;
    this.imageView17 = imageView17;
    this.imageView19 = imageView19;
    this.imageView21 = imageView21;
    this.imageView23 = imageView23;
    this.imageView25 = imageView25;
    this.imageView27 = imageView27;
    this.view4 = view4;
  }
}
