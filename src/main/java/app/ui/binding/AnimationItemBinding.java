/*
 * Abstract base for an animation list item binding. It keeps the background image, Lottie
 * animation view and label given by the subclass, together with public variable fields. Subclasses
 * must supply the setters that record each variable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.brirevio.design.digital.businessadsmaker.navigation.segments.AnimationFragment;

import selection.SelectionSource;

public abstract class AnimationItemBinding extends MappedBinding{
  public static final int NO_ID = 0;
  public final LottieAnimationView animationView;
  public final ImageView ivBackground;
  public final TextView tvLabel;
  public Integer colorId;
  public AnimationFragment fragment;
  public Integer selectedColorId;
  public String text;
  public Boolean premium;
  protected SelectionSource mCallback;
  public AnimationItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ImageView ivBackground, LottieAnimationView animationView, TextView tvLabel) {
    super(_bindingComponent, _root, 0);
    this.ivBackground = ivBackground;
    this.animationView = animationView;
    this.tvLabel = tvLabel;
  }
  /**
   * Nothing in this class assigns mCallback, so this returns null until a subclass's setCallback
   * stores a value.
   */
  public SelectionSource getCallback() {
    return mCallback;
  }
  public abstract void setCallback(SelectionSource Callback) ;
  public abstract void setColorId(Integer ColorId) ;
  public abstract void setSelectedColorId(Integer SelectedColorId) ;
  public abstract void setPremium(Boolean Premium) ;
}
