package app.adapters;

import android.view.View;

import app.ads.NativeAdBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class BannerItemHolder extends ViewHolder {
    public NativeAdBinding banner;

    public BannerItemHolder(View itemView) {
        super(itemView);
    }
}
