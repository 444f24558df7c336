/*
 * Holds the paint screen's sixteen views, which the caller passes in one by one. It has no local
 * fields, so a MappedBinding pass only clears the dirty flag. sViewsWithIds records which slot
 * each id takes when the layout's views are collected.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;
import com.brirevio.design.digital.businessadsmaker.R;
import com.brirevio.design.digital.businessadsmaker.paintLibrary.view.PaintView;

/** The paint_activity_main layout, as the app's DataBinderMapperImpl builds it from the views it collected. */
public class PaintActivityMainBinding extends MappedBinding {
  /**
   * Slots 1 to 16 follow each id's numeric suffix, for example imageButton3 at 3 and progressBar13
   * at 13, with the root at 0.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.constraintLayout1, 1);
    sViewsWithIds.put(R.id.imageButton2, 2);
    sViewsWithIds.put(R.id.imageButton3, 3);
    sViewsWithIds.put(R.id.imageButton4, 4);
    sViewsWithIds.put(R.id.imageButton5, 5);
    sViewsWithIds.put(R.id.view6, 6);
    sViewsWithIds.put(R.id.constraintLayout7, 7);
    sViewsWithIds.put(R.id.view8, 8);
    sViewsWithIds.put(R.id.view9, 9);
    sViewsWithIds.put(R.id.paintView10, 10);
    sViewsWithIds.put(R.id.view11, 11);
    sViewsWithIds.put(R.id.view12, 12);
    sViewsWithIds.put(R.id.progressBar13, 13);
    sViewsWithIds.put(R.id.view14, 14);
    sViewsWithIds.put(R.id.fragmentContainerView15, 15);
    sViewsWithIds.put(R.id.fragmentContainerView16, 16);
  }
  /**
   * The fields are declared in the constructor's parameter order, not in slot order.
   */
  public final ImageButton imageButton2;
  public final ImageButton imageButton4;
  public final ImageButton imageButton5;
  public final ImageButton imageButton3;
  public final FragmentContainerView fragmentContainerView16;
  public final ConstraintLayout constraintLayout1;
  public final ProgressBar progressBar13;
  public final PaintView paintView10;
  public final FragmentContainerView fragmentContainerView15;
  public final ConstraintLayout constraintLayout7;
  public final View view14;
  public final View view12;
  public final View view9;
  public final View view11;
  public final View view8;
  public final View view6;

  /**
   * The parameters are not in slot order: after imageButton2 come imageButton4, imageButton5 and
   * then imageButton3, followed by fragmentContainerView16 and constraintLayout1. A caller filling
   * them from a collected array must match by name. For example, bindings[3] goes to the fourth
   * parameter, not the third.
   */
  public PaintActivityMainBinding(DataBindingComponent bindingComponent, View root, ImageButton imageButton2, ImageButton imageButton4, ImageButton imageButton5, ImageButton imageButton3, FragmentContainerView fragmentContainerView16, ConstraintLayout constraintLayout1, ProgressBar progressBar13, PaintView paintView10, FragmentContainerView fragmentContainerView15, ConstraintLayout constraintLayout7, View view14, View view12, View view9, View view11, View view8, View view6) {
    super(bindingComponent, root, 0);
    this.imageButton2 = imageButton2;
    this.imageButton4 = imageButton4;
    this.imageButton5 = imageButton5;
    this.imageButton3 = imageButton3;
    this.fragmentContainerView16 = fragmentContainerView16;
    this.constraintLayout1 = constraintLayout1;
    this.progressBar13 = progressBar13;
    // PaintView is the app's own view class; this binding only keeps the reference.
    this.paintView10 = paintView10;
    this.fragmentContainerView15 = fragmentContainerView15;
    this.constraintLayout7 = constraintLayout7;
    this.view14 = view14;
    this.view12 = view12;
    this.view9 = view9;
    this.view11 = view11;
    this.view8 = view8;
    this.view6 = view6;
  }
}
