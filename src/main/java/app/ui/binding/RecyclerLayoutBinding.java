/*
 * Abstract binding for a layout holding a RecyclerView, an included toolbar binding, a shadow view
 * and a line view, plus a public view model field. The static inflate hands the animation_fragment
 * layout to DataBindingUtil, which builds whichever binding class the data-binding runtime maps to
 * that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.brirevio.design.digital.businessadsmaker.R;

import viewmodel.AnimationViewModel;

public abstract class RecyclerLayoutBinding extends MappedBinding{
  public static final int NO_ID = 0;
  public final RecyclerView recyclerView;
  public final AnimationOptionsBinding toolbarBinding;
  public final View viewLine;
  public final View viewShadow;
  public AnimationViewModel viewModel;
  public RecyclerLayoutBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      RecyclerView recyclerView, AnimationOptionsBinding toolbarBinding, View viewShadow,
      View viewLine) {
    super(_bindingComponent, _root, 1);
    this.recyclerView = recyclerView;
    this.toolbarBinding = toolbarBinding;
    this.viewShadow = viewShadow;
    this.viewLine = viewLine;
  }
  public static RecyclerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to the parent at once; with false, the parent
    // only supplies layout params.
    return DataBindingUtil.inflate(inflater, R.layout.animation_fragment, parent, attachToParent);
  }
}
