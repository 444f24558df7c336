package app.ui.util;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brirevio.design.digital.businessadsmaker.R;
import com.brirevio.design.digital.businessadsmaker.ads.natives.AdNativeLargeView;

/**
 * A template card of the search results (item_search_result): the card (cardView, also rootView),
 * its layout, the ratio-sized inner card with the thumbnail over a placeholder (imageView), the
 * video and premium marks, and the ad frame with its native ad view.
 */
public final class CustomLockBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;
  public final View cardView;
  public final ConstraintLayout mainLayout;
  public final CardView cardView2;
  public final ImageView imageView;
  public final ImageView ivSubCategoryImage;
  public final ImageView ivVideo;
  public final ImageView ivPermium;
  public final ConstraintLayout frameLayoutads;
  public final AdNativeLargeView nativeAdFeature;

  private CustomLockBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
    this.cardView = rootView;
    this.mainLayout = rootView.findViewById(R.id.mainLayout);
    this.cardView2 = rootView.findViewById(R.id.cardView2);
    this.imageView = rootView.findViewById(R.id.imageView);
    this.ivSubCategoryImage = rootView.findViewById(R.id.ivSubCategoryImage);
    this.ivVideo = rootView.findViewById(R.id.ivVideo);
    this.ivPermium = rootView.findViewById(R.id.iv_permium);
    this.frameLayoutads = rootView.findViewById(R.id.frameLayoutads);
    this.nativeAdFeature = rootView.findViewById(R.id.nativeAdFeature);
  }

  /** The card that a tap shares with the opened editor (transition "thumbnailTransition"), as the other result adapters do with cardView. */
  @NonNull
  public CardView getThumbnailCard() {
    return rootView;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static CustomLockBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_search_result, null, false));
  }

  public static CustomLockBinding bind(View rootView) {
    return new CustomLockBinding((CardView) rootView);
  }
}
