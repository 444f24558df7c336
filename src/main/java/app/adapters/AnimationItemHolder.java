package app.adapters;

import android.view.View;

import app.scroll.ItemHolder;
import app.ui.lock.CustomLockBinding;

public final class AnimationItemHolder extends ItemHolder {
    public CustomLockBinding animation;

    public AnimationItemHolder(View view) {
        super(view);
    }
}
