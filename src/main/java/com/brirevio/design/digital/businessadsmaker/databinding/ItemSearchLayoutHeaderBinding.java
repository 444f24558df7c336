package com.brirevio.design.digital.businessadsmaker.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.ui.binding.MappedBinding;

/** A header row of the search suggestions: its text and icon are fixed in the layout, nothing is bound. */
public abstract class ItemSearchLayoutHeaderBinding extends MappedBinding {
  protected ItemSearchLayoutHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
