/*
 * A concrete binding for color_fragment that supplies the id table and hands every view to
 * FragmentColorBinding unchanged. The table lists 30 ids in slots 1 to 30, including containers,
 * text views and guidelines, but only 20 views reach the constructor: the back button, seven
 * badges, the seek bar, picker, preview, input, seven swatches and the separator.
 */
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
public class ColorFragmentBinding extends app.ui.binding.FragmentColorBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.constraintLayout1, 1);
    sViewsWithIds.put(R.id.textView2, 2);
    sViewsWithIds.put(R.id.backButton, 3);
    sViewsWithIds.put(R.id.separator, 4);
    sViewsWithIds.put(R.id.constraintLayout5, 5);
    sViewsWithIds.put(R.id.constraintLayout6, 6);
    sViewsWithIds.put(R.id.imageView7, 7);
    sViewsWithIds.put(R.id.colorPicker, 8);
    sViewsWithIds.put(R.id.colorInput, 9);
    sViewsWithIds.put(R.id.colorPreview, 10);
    sViewsWithIds.put(R.id.colorSeekBar, 11);
    sViewsWithIds.put(R.id.constraintLayout12, 12);
    sViewsWithIds.put(R.id.textView13, 13);
    sViewsWithIds.put(R.id.constraintLayout14, 14);
    // Swatch and badge ids alternate, so similarN sits in slot 13 + 2N and premiumBadgeN in slot
    // 14 + 2N; for example similar3 is 19 and premiumBadge3 is 20.
    sViewsWithIds.put(R.id.similar1, 15);
    sViewsWithIds.put(R.id.premiumBadge1, 16);
    sViewsWithIds.put(R.id.similar2, 17);
    sViewsWithIds.put(R.id.premiumBadge2, 18);
    sViewsWithIds.put(R.id.similar3, 19);
    sViewsWithIds.put(R.id.premiumBadge3, 20);
    sViewsWithIds.put(R.id.similar4, 21);
    sViewsWithIds.put(R.id.premiumBadge4, 22);
    sViewsWithIds.put(R.id.similar5, 23);
    sViewsWithIds.put(R.id.premiumBadge5, 24);
    sViewsWithIds.put(R.id.similar6, 25);
    sViewsWithIds.put(R.id.premiumBadge6, 26);
    sViewsWithIds.put(R.id.similar7, 27);
    sViewsWithIds.put(R.id.premiumBadge7, 28);
    sViewsWithIds.put(R.id.guideline29, 29);
    sViewsWithIds.put(R.id.guideline30, 30);
  }

  /**
   * The parameters group the seven badges before the seek bar and the swatches, unlike the table's
   * order, so a caller must follow the parameter list and not the slot numbers.
   */
  public ColorFragmentBinding(DataBindingComponent bindingComponent, View root, ImageButton backButton, ImageView premiumBadge1, ImageView premiumBadge2, ImageView premiumBadge3, ImageView premiumBadge4, ImageView premiumBadge5, ImageView premiumBadge6, ImageView premiumBadge7, ColorSeekBar colorSeekBar, ImageView colorPicker, View colorPreview, EditText colorInput, ImageView similar1, ImageView similar2, ImageView similar3, ImageView similar4, ImageView similar5, ImageView similar6, ImageView similar7, View separator) {
    super(bindingComponent, root, backButton, premiumBadge1, premiumBadge2, premiumBadge3, premiumBadge4, premiumBadge5, premiumBadge6, premiumBadge7, colorSeekBar, colorPicker, colorPreview, colorInput, similar1, similar2, similar3, similar4, similar5, similar6, similar7, separator);
  }
}
