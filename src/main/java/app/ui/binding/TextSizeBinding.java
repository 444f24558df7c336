/*
 * Abstract base for the size and spacing panel. It holds the slider, its minus and plus buttons,
 * the value text, the included back and done bar, and a view model slot. setViewModel stores the
 * model, marks bit 1 dirty and requests a rebind. Subclasses add listeners and observers on top.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.brirevio.design.digital.businessadsmaker.R;

/**
 * The size and spacing panel of the editor: a slider with minus and plus.
 */
public abstract class TextSizeBinding extends MappedBinding {
  public final ImageView ivMinus;
  public final ImageView ivPlus;
  public final SeekBar progressBar;
  public final TextView tvValue;
  public final ValueToolbarBinding toolbar;
  protected app.editor.options.TextSizeViewModel viewModel;
  public app.editor.options.TextSizeViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Stores the model before raising the flag, so the rebind sees it; this setter does not attach
   * any listener itself.
   */
  public void setViewModel(app.editor.options.TextSizeViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  protected TextSizeBinding(DataBindingComponent bindingComponent, View root, ImageView ivMinus, ImageView ivPlus, SeekBar progressBar, TextView tvValue, ValueToolbarBinding toolbar) {
    super(bindingComponent, root, 0);
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.progressBar = progressBar;
    this.tvValue = tvValue;
    this.toolbar = toolbar;
  }

  /**
   * DataBindingUtil chooses the concrete class registered for text_size_fragment, and the result
   * is cast here.
   */
  public static TextSizeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.text_size_fragment, parent, attachToParent);
  }

  public static TextSizeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TextSizeBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
