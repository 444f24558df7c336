/*
 * Reuses the base paint binding and all its fields, adding only its own slot map for the sw600dp
 * layout. The constructor forwards every view to the base constructor in the same order.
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

/** The paint_activity_main layout for sw600dp: the same screen without the progress bar. */
public class PaintActivityMainSw600dpBinding extends PaintActivityMainBinding {
  /**
   * This static field hides the base class's map. Code naming
   * PaintActivityMainSw600dpBinding.sViewsWithIds gets this one; code naming the base class gets
   * the other.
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
    // With no progressBar13 entry, the later ids shift down one slot. view14 takes 13 here but 14
    // in the base map, and fragmentContainerView16 takes 15 instead of 16.
    sViewsWithIds.put(R.id.view14, 13);
    sViewsWithIds.put(R.id.fragmentContainerView15, 14);
    sViewsWithIds.put(R.id.fragmentContainerView16, 15);
    // guideline16 has a slot here but no field in either class.
    sViewsWithIds.put(R.id.guideline16, 16);
  }

  /**
   * progressBar13 stays in the signature, so whatever the caller passes for it is stored in the
   * base field.
   */
  public PaintActivityMainSw600dpBinding(DataBindingComponent bindingComponent, View root, ImageButton imageButton2, ImageButton imageButton4, ImageButton imageButton5, ImageButton imageButton3, FragmentContainerView fragmentContainerView16, ConstraintLayout constraintLayout1, ProgressBar progressBar13, PaintView paintView10, FragmentContainerView fragmentContainerView15, ConstraintLayout constraintLayout7, View view14, View view12, View view9, View view11, View view8, View view6) {
    super(bindingComponent, root, imageButton2, imageButton4, imageButton5, imageButton3, fragmentContainerView16, constraintLayout1, progressBar13, paintView10, fragmentContainerView15, constraintLayout7, view14, view12, view9, view11, view8, view6);
  }
}
