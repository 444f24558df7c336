package app.adapters;

import android.view.View;

import app.ads.NativeAdBinding;
import app.scroll.ItemHolder;

public final class PosterItemHolder extends ItemHolder {
    public NativeAdBinding poster;

    public PosterItemHolder(View itemView) {
        super(itemView);
    }
}
