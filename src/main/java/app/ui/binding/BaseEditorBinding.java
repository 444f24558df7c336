/*
 * Holds the view references of an image-editing panel and exposes them both as fields and under
 * tool-specific getter names, with the bound ImageEditViewModel kept in the public item field that
 * subclasses fill through setItem. Every view field is final and is filled once by the
 * constructor, so only item can change after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewmodel.ImageEditViewModel;

public abstract class BaseEditorBinding extends MappedBinding {
  public static final int DEFAULT_FLAGS;

  public ImageEditViewModel item;

  public final ConstraintLayout contentLayout;

  public final ImageView iconEight;

  public final ImageView iconFive;

  public final ImageView iconFour;

  public final ImageView iconOne;

  public final ImageView iconSeven;

  public final ImageView iconSix;

  public final ImageView iconThree;

  public final ImageView iconTwo;

  public final ConstraintLayout controlLayout;

  public final ConstraintLayout footerLayout;

  public final ConstraintLayout headerLayout;

  public final TextView labelView;

  public final View dividerOne;

  public final View dividerTwo;

  public final ConstraintLayout sliderLayout;

  public final FontViewHolder textBrushSection;

  static {
    DEFAULT_FLAGS = 0;
  }

  /**
   * Arguments are positional and do not follow the field declaration order: the three layouts come
   * before the icons, and textBrushSection sits between iconSeven and iconSix, so a caller that
   * follows the field list would put views into the wrong slots.
   */
  public BaseEditorBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout contentLayout, ConstraintLayout controlLayout, ConstraintLayout footerLayout,
      ImageView iconEight, ImageView iconFive, ImageView iconFour, ImageView iconOne, ImageView iconSeven,
      FontViewHolder textBrushSection, ImageView iconSix, ImageView iconThree, ImageView iconTwo,
      ConstraintLayout headerLayout, TextView labelView, ConstraintLayout sliderLayout, View dividerOne,
      View dividerTwo) {
    super(_bindingComponent, _root, 1);
    this.contentLayout = contentLayout;
    this.controlLayout = controlLayout;
    this.footerLayout = footerLayout;
    this.iconEight = iconEight;
    this.iconFive = iconFive;
    this.iconFour = iconFour;
    this.iconOne = iconOne;
    this.iconSeven = iconSeven;
    this.textBrushSection = textBrushSection;
    this.iconSix = iconSix;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.headerLayout = headerLayout;
    this.labelView = labelView;
    this.sliderLayout = sliderLayout;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
  }

  // The option fragment reads the panel's views under these names: the replace-image frame and the
  // eight tool icons in their constructor order (colour, crop, flip, position, size, 3D, effect, opacity).
  public ConstraintLayout getFlReplaceImage() {
    return contentLayout;
  }
  public ImageView getIcColor() {
    // The numeral in a field name does not give its place in the tool list: the colour tool, first
    // in the list, is iconEight, and the opacity tool, last in the list, is iconTwo.
    return iconEight;
  }
  public ImageView getIcCrop() {
    return iconFive;
  }
  public ImageView getIcFlip() {
    return iconFour;
  }
  public ImageView getIcPosition() {
    return iconOne;
  }
  public ImageView getIcSize() {
    return iconSeven;
  }
  public ImageView getIv3d() {
    return iconSix;
  }
  public ImageView getIvEffect() {
    return iconThree;
  }
  public ImageView getIvOpacity() {
    return iconTwo;
  }

  /**
   * Subclasses decide how a new view model is stored in item and applied to the views.
   */
  public abstract void setItem(ImageEditViewModel item);
}
