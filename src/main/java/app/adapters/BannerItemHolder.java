package app.adapters;

import android.view.View;

import app.ads.NativeAdBinding;
import app.scroll.ItemHolder;

public final class BannerItemHolder extends ItemHolder {
    public NativeAdBinding banner;

    public BannerItemHolder(View itemView) {
        super(itemView);
    }
}
