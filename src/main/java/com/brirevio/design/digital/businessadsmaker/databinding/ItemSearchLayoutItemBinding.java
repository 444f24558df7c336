/*
 * Keeps the suggestion row's text view together with the model, adapter position and listener it
 * is bound to. Only setModel calls invalidateAll to request a rebind. bindPosition and
 * bindListener just store their values for later use.
 */
package com.brirevio.design.digital.businessadsmaker.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.brirevio.design.digital.businessadsmaker.search.model.SearchModel;

import app.ui.binding.MappedBinding;
import app.ui.callbacks2.ListenerAdapter;

/** A suggestion row of the search screen: the model's text; a tap reports the row to the listener. */
public abstract class ItemSearchLayoutItemBinding extends MappedBinding {
  public final TextView tvText;
  protected SearchModel model;
  protected int position;
  protected ListenerAdapter listener;

  protected ItemSearchLayoutItemBinding(DataBindingComponent bindingComponent, View root, TextView tvText) {
    // Passes zero as the local field count, so the row registers no observable fields of its own.
    super(bindingComponent, root, 0);
    this.tvText = tvText;
  }

  public SearchModel getModel() {
    return model;
  }

  public void setModel(SearchModel model) {
    this.model = model;
    invalidateAll();
  }

  public void bindPosition(int position) {
    this.position = position;
  }

  public void bindListener(ListenerAdapter listener) {
    this.listener = listener;
  }
}
