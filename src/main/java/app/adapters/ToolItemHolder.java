/*
 * RecyclerView row holder carrying a CustomLockBinding in a public field that the constructor
 * leaves null.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import viewbinding.CustomLockBinding;

public final class ToolItemHolder extends ViewHolder {
    public CustomLockBinding tool;

    /**
     * Both branches return the field's current value, so this returns null until the field is set.
     */
    public final CustomLockBinding getTool() {
        CustomLockBinding customLockBinding = this.tool;
        if (customLockBinding != null) {
            return customLockBinding;
        }
        return null;
    }

    public ToolItemHolder(View view) {
        super(view);
    }
}
