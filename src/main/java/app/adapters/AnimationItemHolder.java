/*
 * RecyclerView row holder with a CustomLockBinding field that stays null until a caller sets it.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import viewbinding.CustomLockBinding;

public final class AnimationItemHolder extends ViewHolder {
    public CustomLockBinding animation;

    public AnimationItemHolder(View view) {
        super(view);
    }
}
