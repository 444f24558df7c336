/*
 * Concrete binding for a text tool panel with no bound variables. It passes eight views to
 * BaseTextToolBinding, fills a static table from view id to index, and keeps a single dirty flag
 * that invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.design.digital.businessadsmaker.R;

public final class TextToolBinding extends BaseTextToolBinding {
  // Maps view ids of the layout to their binding indices
  public static final SparseIntArray sViewIdMap = new SparseIntArray();
  /**
   * Zero means no binding is pending. invalidateAll writes 1 and executeBindings writes 0 back; no
   * other value is ever stored.
   */
  public long mDirtyFlags;
  static {
    sViewIdMap.put(R.id.headerConstarint, 1);
    sViewIdMap.put(R.id.headerText, 2);
    sViewIdMap.put(R.id.closeButton, 3);
    sViewIdMap.put(R.id.greyline2, 4);
    sViewIdMap.put(R.id.textColorSelectionSection, 5);
    sViewIdMap.put(R.id.btnAddText, 6);
    sViewIdMap.put(R.id.btnSelectTextBrushColor, 7);
    sViewIdMap.put(R.id.btnNoTextBrushColor, 8);
    sViewIdMap.put(R.id.textBrushColorsRecyclerView, 9);
    sViewIdMap.put(R.id.textBrushSliderSection, 10);
    sViewIdMap.put(R.id.textSizeTextView, 11);
    sViewIdMap.put(R.id.textSizeSeekbar, 12);
    sViewIdMap.put(R.id.textOpacityTextView, 13);
    sViewIdMap.put(R.id.textOpacitySeekbar, 14);
  }
  @Override
  public final void executeBindings() {
    synchronized(this) {
        // With no variables to apply, the pass only clears the flag. For example, after
        // invalidateAll, hasPendingBindings returns true until this line runs and false
        // afterwards.
        mDirtyFlags = 0L;
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    // Reads and writes of mDirtyFlags all take the binding's own lock, so an invalidation and a
    // rebind pass on different threads see a consistent value.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field, because the binding observes no objects and no change can
    // trigger a rebind.
    return false;
  }
  public TextToolBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      ImageButton btnAddText, ImageButton btnNoTextBrushColor, ImageButton btnSelectTextBrushColor,
      ImageButton closeButton, View greyline2, RecyclerView textBrushColorsRecyclerView,
      SeekBar textOpacitySeekbar, SeekBar textSizeSeekbar) {
    super(bindingComponent, root, btnAddText, btnNoTextBrushColor, btnSelectTextBrushColor, closeButton,
        greyline2, textBrushColorsRecyclerView, textOpacitySeekbar, textSizeSeekbar);
  }
}
