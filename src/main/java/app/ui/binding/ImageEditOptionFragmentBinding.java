package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirevio.design.digital.businessadsmaker.R;

import viewmodel.ImageEditViewModel;

/** The image_edit_option_fragment layout, bound from its root view: its views are collected by id. */
public class ImageEditOptionFragmentBinding extends BaseEditorBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.contentLayout, 1);
    sViewsWithIds.put(R.id.controlLayout, 2);
    sViewsWithIds.put(R.id.footerLayout, 3);
    sViewsWithIds.put(R.id.iconEight, 4);
    sViewsWithIds.put(R.id.iconFive, 5);
    sViewsWithIds.put(R.id.iconFour, 6);
    sViewsWithIds.put(R.id.iconOne, 7);
    sViewsWithIds.put(R.id.iconSeven, 8);
    sViewsWithIds.put(R.id.iconSix, 9);
    sViewsWithIds.put(R.id.iconThree, 10);
    sViewsWithIds.put(R.id.iconTwo, 11);
    sViewsWithIds.put(R.id.headerLayout, 12);
    sViewsWithIds.put(R.id.labelView, 13);
    sViewsWithIds.put(R.id.sliderLayout, 14);
    sViewsWithIds.put(R.id.dividerOne, 15);
    sViewsWithIds.put(R.id.dividerTwo, 16);
  }
  public long mDirtyFlags;
  protected ImageEditViewModel item;

  public ImageEditOptionFragmentBinding(View root) {
    this(root, mapBindings(null, root, 17, null, sViewsWithIds));
  }

  private ImageEditOptionFragmentBinding(View root, Object[] bindings) {
    super(null, root, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3],
        (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7],
        (ImageView) bindings[8], FontViewHolder.bind(root.findViewById(R.id.textBrushSection)), (ImageView) bindings[9],
        (ImageView) bindings[10], (ImageView) bindings[11], (ConstraintLayout) bindings[12], (TextView) bindings[13],
        (ConstraintLayout) bindings[14], (View) bindings[15], (View) bindings[16]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public ImageEditViewModel getItem() {
    return item;
  }

  @Override
  public void setItem(ImageEditViewModel item) {
    this.item = item;
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }
}
