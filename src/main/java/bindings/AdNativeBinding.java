package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * One binding name for three layouts, each filled its own way; the fields of the others stay null.
 * <ul>
 * <li>The small native ad (custom_home_adapter_nativead_layout, AdNativeVIew): icon, attribution,
 * body, call to action, headline, the NativeAdView, the ad content and its shimmer.</li>
 * <li>The pro features dialog (pro_feature_dialog): root, the positive button, the close icon, the
 * four feature rows (animation, curve, font, format) and a divider.</li>
 * <li>The premium dialog's second style (premium_doalog2): the close text, root, positive text and a
 * divider.</li>
 * <li>The premium dialog's third style (premium_doalog3): built empty, then given the positive
 * button, the close icon and its six decoration views.</li>
 * </ul>
 */
public final class AdNativeBinding {
    // small native ad
    public ImageFilterView adAppIcon;
    public AppCompatTextView adAttribute;
    public AppCompatTextView adBody;
    public AppCompatButton adCallToAction;
    public AppCompatTextView adHeadline;
    public NativeAdView nativeAdView;
    public LinearLayout nativeSmall;
    public ShimmerFrameLayout shimer;

    // dialogs
    public View root;
    public View positiveButton;
    public View closeButton;
    public View animLayout;
    public View curveLayout;
    public View fontLayout;
    public View formatLayout;
    public View divider;
    public View view8;
    public View view9;
    public View view10;
    public View view11;
    public View view12;
    public View view14;

    public AdNativeBinding() {
    }

    public AdNativeBinding(ImageFilterView adAppIcon, AppCompatTextView adAttribute, AppCompatTextView adBody,
                           AppCompatButton adCallToAction, AppCompatTextView adHeadline,
                           NativeAdView nativeAdView, LinearLayout nativeSmall, ShimmerFrameLayout shimer) {
        this.adAppIcon = adAppIcon;
        this.adAttribute = adAttribute;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.nativeAdView = nativeAdView;
        this.nativeSmall = nativeSmall;
        this.shimer = shimer;
        this.root = nativeAdView;
    }

    /** premium_doalog2: the close text, the root, the positive text and a divider. */
    public AdNativeBinding(View closeButton, View root, View positiveButton, View divider) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.closeButton = closeButton;
        this.divider = divider;
    }

    public AdNativeBinding(View root, View positiveButton, View closeButton, View animLayout, View curveLayout,
                           View fontLayout, View formatLayout, View divider) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.closeButton = closeButton;
        this.animLayout = animLayout;
        this.curveLayout = curveLayout;
        this.fontLayout = fontLayout;
        this.formatLayout = formatLayout;
        this.divider = divider;
    }
}
