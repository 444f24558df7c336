package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;
import app.ui.lock.CustomLockBinding;

public final class ToolItemHolder extends ItemHolder {
    public CustomLockBinding tool;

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
