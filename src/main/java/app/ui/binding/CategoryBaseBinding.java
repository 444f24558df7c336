/*
 * Abstract data binding for a category header row, holding two images, a show-all image and a
 * title from the subclass. It passes 0 to ViewDataBinding as its count of observed local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class CategoryBaseBinding extends androidx.databinding.ViewDataBinding{
  public static final int NO_ID = 0;
  public final ImageView ivPrimary;
  public final ImageView ivSecondary;
  public final ImageView ivShowAll;
  public final TextView tvTitle;
  public CategoryBaseBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, ImageView ivPrimary,
      ImageView ivSecondary, ImageView ivShowAll, TextView tvTitle) {
    super(_bindingComponent, _root, 0);
    this.ivPrimary = ivPrimary;
    this.ivSecondary = ivSecondary;
    this.ivShowAll = ivShowAll;
    this.tvTitle = tvTitle;
  }
}
