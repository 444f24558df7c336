/*
 * An abstract data binding for fragment_text_brush that holds its four image buttons, a container
 * view, the font list and the opacity and size sliders. The protected constructor takes views that
 * a concrete subclass has already found and stores them unchanged. Callers get an instance through
 * the static inflate or bind methods, which go through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.brirevio.design.digital.businessadsmaker.R;

/**
 * The text brush panel of the paint screen: font and colour buttons, the font list and the size and opacity sliders.
 */
public abstract class BaseTextToolBinding extends MappedBinding {
  public final ImageButton btnFont;
  public final ImageButton btnBlack;
  public final ImageButton btnColor;
  public final ImageButton btnBack;
  public final View fragmentContainer;
  public final RecyclerView rvFonts;
  public final SeekBar sbOpacity;
  public final SeekBar sbSize;

  /**
   * The arguments must follow the parameter order, because the two SeekBars and the four
   * ImageButtons share types and a swap would still compile.
   */
  protected BaseTextToolBinding(DataBindingComponent bindingComponent, View root, ImageButton btnFont, ImageButton btnBlack, ImageButton btnColor, ImageButton btnBack, View fragmentContainer, RecyclerView rvFonts, SeekBar sbOpacity, SeekBar sbSize) {
    super(bindingComponent, root, 0);
    this.btnFont = btnFont;
    this.btnBlack = btnBlack;
    this.btnColor = btnColor;
    this.btnBack = btnBack;
    this.fragmentContainer = fragmentContainer;
    this.rvFonts = rvFonts;
    this.sbOpacity = sbOpacity;
    this.sbSize = sbSize;
  }

  public static BaseTextToolBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_text_brush, parent, attachToParent);
  }

  public static BaseTextToolBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the caller must attach the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  public static BaseTextToolBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
