/*
 * Binds custom_color_fragment from an existing root view. mapBindings fills an array according to
 * the id table, and the private constructor casts slots 1 to 17 into typed fields. It then binds
 * the toolbar subtree on its own through AnimationOptionsBinding, and finally sets the root tag
 * and invalidates, so the first pass finds every field set. setViewModel is not defined here, and
 * no fields track view model state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import com.brirevio.design.digital.businessadsmaker.R;
import com.brirevio.design.digital.businessadsmaker.colorseekbarmodule.ColorSeekBar;

/** The custom_color_fragment layout, bound from its root view: its views are collected by id. */
public class CustomColorFragmentBinding extends MappedBinding {
  /**
   * The 17 entries fill slots 1 to 17; the toolbar is not in the table and is found by id further
   * down.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.colorSeekBar, 1);
    sViewsWithIds.put(R.id.hexInput, 2);
    sViewsWithIds.put(R.id.imgPro1, 3);
    sViewsWithIds.put(R.id.imgPro2, 4);
    sViewsWithIds.put(R.id.imgPro3, 5);
    sViewsWithIds.put(R.id.imgPro4, 6);
    sViewsWithIds.put(R.id.imgPro5, 7);
    sViewsWithIds.put(R.id.imgPro6, 8);
    sViewsWithIds.put(R.id.imgPro7, 9);
    sViewsWithIds.put(R.id.shade, 10);
    sViewsWithIds.put(R.id.similar1, 11);
    sViewsWithIds.put(R.id.similar2, 12);
    sViewsWithIds.put(R.id.similar3, 13);
    sViewsWithIds.put(R.id.similar4, 14);
    sViewsWithIds.put(R.id.similar5, 15);
    sViewsWithIds.put(R.id.similar6, 16);
    sViewsWithIds.put(R.id.similar7, 17);
  }
  public final ColorSeekBar colorSeekBar;
  public final EditText hexInput;
  public final ImageView imgPro1;
  public final ImageView imgPro2;
  public final ImageView imgPro3;
  public final ImageView imgPro4;
  public final ImageView imgPro5;
  public final ImageView imgPro6;
  public final ImageView imgPro7;
  public final View shade;
  public final ImageView similar1;
  public final ImageView similar2;
  public final ImageView similar3;
  public final ImageView similar4;
  public final ImageView similar5;
  public final ImageView similar6;
  public final ImageView similar7;
  public final AnimationOptionsBinding toolbar;

  public CustomColorFragmentBinding(View root) {
    // Array size 19 leaves slot 0 and slot 18 unread by the constructor.
    this(root, mapBindings(null, root, 19, null, sViewsWithIds));
  }

  private CustomColorFragmentBinding(View root, Object[] bindings) {
    super(null, root, 0);
    // Each cast must match the view class in the layout; for example, if the view in slot 2 is not
    // an EditText, construction fails with ClassCastException.
    this.colorSeekBar = (ColorSeekBar) bindings[1];
    this.hexInput = (EditText) bindings[2];
    this.imgPro1 = (ImageView) bindings[3];
    this.imgPro2 = (ImageView) bindings[4];
    this.imgPro3 = (ImageView) bindings[5];
    this.imgPro4 = (ImageView) bindings[6];
    this.imgPro5 = (ImageView) bindings[7];
    this.imgPro6 = (ImageView) bindings[8];
    this.imgPro7 = (ImageView) bindings[9];
    // shade is kept as a plain View, so only View methods are available on it without a cast.
    this.shade = (View) bindings[10];
    this.similar1 = (ImageView) bindings[11];
    this.similar2 = (ImageView) bindings[12];
    this.similar3 = (ImageView) bindings[13];
    this.similar4 = (ImageView) bindings[14];
    this.similar5 = (ImageView) bindings[15];
    this.similar6 = (ImageView) bindings[16];
    this.similar7 = (ImageView) bindings[17];
    // The toolbar view must be the root of a data binding layout for DataBindingUtil.bind to
    // return a binding for it.
    this.toolbar = AnimationOptionsBinding.bind(root.findViewById(R.id.toolbar));
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static CustomColorFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.custom_color_fragment, parent, attachToParent);
  }
}
