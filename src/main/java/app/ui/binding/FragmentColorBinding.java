/*
 * Abstract holder for the colour panel's twenty views, handed in by a concrete subclass through
 * the protected constructor. The static inflate and bind helpers create or attach the binding
 * through DataBindingUtil, which chooses the concrete class from the layout. The seven premium
 * badges and the seven similar-shade images are separate numbered fields, so code that treats
 * either set as a row must list them by hand.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.brirevio.design.digital.businessadsmaker.R;
import com.brirevio.design.digital.businessadsmaker.colorseekbarmodule.ColorSeekBar;

/**
 * The colour panel of the paint screen: the seek bar, the hex input, the preview and the similar shades, premium ones badged.
 */
public abstract class FragmentColorBinding extends MappedBinding {
  public final ImageButton backButton;
  public final ImageView premiumBadge1;
  public final ImageView premiumBadge2;
  public final ImageView premiumBadge3;
  public final ImageView premiumBadge4;
  public final ImageView premiumBadge5;
  public final ImageView premiumBadge6;
  public final ImageView premiumBadge7;
  public final ColorSeekBar colorSeekBar;
  public final ImageView colorPicker;
  public final View colorPreview;
  public final EditText colorInput;
  public final ImageView similar1;
  public final ImageView similar2;
  public final ImageView similar3;
  public final ImageView similar4;
  public final ImageView similar5;
  public final ImageView similar6;
  public final ImageView similar7;
  public final View separator;

  /**
   * Stores every view as passed, with no checks; subclasses must match this parameter order
   * exactly (badges before the seek bar, similars before the separator), since many neighbours
   * share ImageView and a swap still compiles.
   */
  protected FragmentColorBinding(DataBindingComponent bindingComponent, View root, ImageButton backButton, ImageView premiumBadge1, ImageView premiumBadge2, ImageView premiumBadge3, ImageView premiumBadge4, ImageView premiumBadge5, ImageView premiumBadge6, ImageView premiumBadge7, ColorSeekBar colorSeekBar, ImageView colorPicker, View colorPreview, EditText colorInput, ImageView similar1, ImageView similar2, ImageView similar3, ImageView similar4, ImageView similar5, ImageView similar6, ImageView similar7, View separator) {
    super(bindingComponent, root, 0);
    this.backButton = backButton;
    this.premiumBadge1 = premiumBadge1;
    this.premiumBadge2 = premiumBadge2;
    this.premiumBadge3 = premiumBadge3;
    this.premiumBadge4 = premiumBadge4;
    this.premiumBadge5 = premiumBadge5;
    this.premiumBadge6 = premiumBadge6;
    this.premiumBadge7 = premiumBadge7;
    this.colorSeekBar = colorSeekBar;
    this.colorPicker = colorPicker;
    this.colorPreview = colorPreview;
    this.colorInput = colorInput;
    this.similar1 = similar1;
    this.similar2 = similar2;
    this.similar3 = similar3;
    this.similar4 = similar4;
    this.similar5 = similar5;
    this.similar6 = similar6;
    this.similar7 = similar7;
    this.separator = separator;
  }

  /**
   * Inflates the color_fragment layout; the generic DataBindingUtil.inflate result is cast to this
   * type, so it throws ClassCastException at runtime if that layout maps to another binding class.
   */
  public static FragmentColorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.color_fragment, parent, attachToParent);
  }

  /**
   * Shortcut with no parent and no attaching, which leaves the caller to place the inflated views
   * in a container.
   */
  public static FragmentColorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds a view inflated elsewhere; DataBindingUtil.bind returns the binding already tagged on
   * that view or creates one for the view's layout.
   */
  public static FragmentColorBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
