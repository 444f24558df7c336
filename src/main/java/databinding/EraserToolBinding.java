/*
 * Data-binding class for the eraser panel layout, exposing the back button, both sliders and the
 * separator as final fields. The class is abstract, so an instance comes only through the static
 * methods, which delegate to DataBindingUtil and get the layout's binding from it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.brirevio.design.digital.businessadsmaker.R;
import app.ui.binding.MappedBinding;

/**
 * The eraser panel of the paint screen: opacity and size sliders.
 */
public abstract class EraserToolBinding extends MappedBinding {
  public final ImageButton btnBack;
  public final SeekBar seekBarOpacity;
  public final SeekBar seekBarSize;
  public final View separator;

  protected EraserToolBinding(DataBindingComponent bindingComponent, View root, ImageButton btnBack, SeekBar seekBarOpacity, SeekBar seekBarSize, View separator) {
    super(bindingComponent, root, 0);
    this.btnBack = btnBack;
    this.seekBarOpacity = seekBarOpacity;
    this.seekBarSize = seekBarSize;
    this.separator = separator;
  }

  public static EraserToolBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_eraser_tool, parent, attachToParent);
  }

  /**
   * Inflates without a parent and unattached, so the caller has to add the root itself.
   */
  public static EraserToolBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Works on a view already inflated from this layout, rather than inflating a new one.
   */
  public static EraserToolBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
