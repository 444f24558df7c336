/*
 * Keeps only the NativeAdView given by the caller. The layout's other views are listed in
 * sViewsWithIds at slots 1 to 7, but no field here holds them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.brirevio.design.digital.businessadsmaker.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/** The layout_native_large_one layout, as the app's DataBinderMapperImpl builds it from the views it collected. */
public class LayoutNativeLargeOneBinding extends MappedBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.imageFilterView1, 1);
    sViewsWithIds.put(R.id.materialTextView2, 2);
    sViewsWithIds.put(R.id.textView3, 3);
    sViewsWithIds.put(R.id.textView4, 4);
    sViewsWithIds.put(R.id.mediaView5, 5);
    sViewsWithIds.put(R.id.textView6, 6);
    sViewsWithIds.put(R.id.materialTextView7, 7);
  }
  public final NativeAdView nativeAdView;

  public LayoutNativeLargeOneBinding(DataBindingComponent bindingComponent, View root, NativeAdView nativeAdView) {
    // Zero local fields, so no observable is tracked, and a binding pass only clears
    // MappedBinding's dirty flag.
    super(bindingComponent, root, 0);
    this.nativeAdView = nativeAdView;
  }
}
