/*
 * Hand-written holder for the text options panel that finds its views itself instead of using a
 * generated binding. The constructor looks up the nested toolbar and nine option buttons by id. It
 * gives all twelve clickable views one listener, which forwards each click to the fragment of
 * whatever view model is set at that moment. setViewModel and setLifecycleOwner only store values,
 * and nothing observes the view model, so the panel reacts only through those clicks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.LifecycleOwner;
import com.brirevio.design.digital.businessadsmaker.R;
import J8.TextEditViewModel;

/**
 * The text options (layout text_edit_option_fragment): the bar with undo, redo and done, and a row with one
 * button per text option (font, colour, size, position, 3D turn, spacing, format, effect, edit). Written by hand
 * like the generated bindings: every button calls the panel's onClick through its view model.
 */
public class TextEditBinding {
  /** The bar above the options: undo, redo, done. */
  public static final class Toolbar {
    public final View root;
    public final View imgUndo;
    public final View imgRedo;
    public final View imgDone;

    /**
     * Takes the view found under text_edit_toolbar; if that id is missing, root is null and the
     * lookups below throw NullPointerException.
     */
    Toolbar(View root) {
      this.root = root;
      imgUndo = root.findViewById(R.id.text_edit_undo);
      imgRedo = root.findViewById(R.id.text_edit_redo);
      imgDone = root.findViewById(R.id.text_edit_done);
    }
  }

  public final View root;
  public final Toolbar toolbarState;
  public final View ivTextStyle;
  public final View ivTextColor;
  public final View ivFontSize;
  public final View ivPosition;
  public final View ivRotation;
  public final View ivVerticalSpace;
  public final View ivTextFormat;
  public final View ivTextEffect;
  public final View ivEffectDialog;
  /**
   * Read by the click listener on each click, so it can be set after construction; until then
   * clicks are ignored.
   */
  private TextEditViewModel viewModel;
  /**
   * Stored and returned only; nothing in this class reads it otherwise.
   */
  private LifecycleOwner lifecycleOwner;

  public TextEditBinding(View root) {
    this.root = root;
    toolbarState = new Toolbar(root.findViewById(R.id.text_edit_toolbar));
    ivTextStyle = root.findViewById(R.id.text_edit_style);
    ivTextColor = root.findViewById(R.id.text_edit_color);
    ivFontSize = root.findViewById(R.id.text_edit_size);
    ivPosition = root.findViewById(R.id.text_edit_position);
    ivRotation = root.findViewById(R.id.text_edit_rotation);
    ivVerticalSpace = root.findViewById(R.id.text_edit_spacing);
    ivTextFormat = root.findViewById(R.id.text_edit_format);
    ivTextEffect = root.findViewById(R.id.text_edit_effect);
    ivEffectDialog = root.findViewById(R.id.text_edit_effect_dialog);
    // One listener serves every button, and the fragment tells them apart by the view passed to
    // onClick. With no view model or no fragment yet, a click is dropped.
    View.OnClickListener click = v -> {
      if (viewModel != null && viewModel.getFragment() != null) viewModel.getFragment().onClick(v);
    };
    // A missing id puts null into this array, and setOnClickListener on it throws, so every id
    // listed must exist in the layout.
    for (View button : new View[] {toolbarState.imgUndo, toolbarState.imgRedo, toolbarState.imgDone, ivTextStyle,
        ivTextColor, ivFontSize, ivPosition, ivRotation, ivVerticalSpace, ivTextFormat, ivTextEffect, ivEffectDialog}) {
      button.setOnClickListener(click);
    }
  }

  public View getRoot() {
    return root;
  }

  public TextEditViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Does not rebind or touch any view; the new model takes effect on the next click.
   */
  public void setViewModel(TextEditViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner;
  }

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  public static TextEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets the root take its layout params from parent without
    // attaching it. Attaching is then done with addView, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.text_edit_option_fragment, parent, false);
    if (attachToParent) parent.addView(root);
    return new TextEditBinding(root);
  }

  /**
   * With no parent, the root has no layout params until it is added somewhere.
   */
  public static TextEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
