/*
 * Collects the main tool row of the paint screen into one data binding over fragment_main_tools:
 * seven ConstraintLayout entries for background, brush, colour, eraser, gallery, gradient and text
 * brush. Callers inflate or bind it through the static methods and attach any click handling to
 * these containers.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.brirevio.design.digital.businessadsmaker.R;
import app.ui.binding.MappedBinding;

/**
 * The main tool row of the paint screen.
 */
public abstract class FragmentMainToolsBinding extends MappedBinding {
  /**
   * Each tool is a ConstraintLayout rather than a Button, so any click handling goes on the
   * container view.
   */
  public final ConstraintLayout btnBackground;
  public final ConstraintLayout btnBrush;
  public final ConstraintLayout btnColor;
  public final ConstraintLayout btnEraser;
  public final ConstraintLayout btnGallery;
  public final ConstraintLayout btnGradient;
  public final ConstraintLayout btnTextBrush;

  protected FragmentMainToolsBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout btnBackground, ConstraintLayout btnBrush, ConstraintLayout btnColor, ConstraintLayout btnEraser, ConstraintLayout btnGallery, ConstraintLayout btnGradient, ConstraintLayout btnTextBrush) {
    super(bindingComponent, root, 0);
    this.btnBackground = btnBackground;
    this.btnBrush = btnBrush;
    this.btnColor = btnColor;
    this.btnEraser = btnEraser;
    this.btnGallery = btnGallery;
    this.btnGradient = btnGradient;
    this.btnTextBrush = btnTextBrush;
  }

  /**
   * Delegates to DataBindingUtil, which returns the binding for fragment_main_tools.
   */
  public static FragmentMainToolsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_main_tools, parent, attachToParent);
  }

  public static FragmentMainToolsBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached to a parent nor sized by
    // one.
    return inflate(inflater, null, false);
  }

  public static FragmentMainToolsBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }
}
