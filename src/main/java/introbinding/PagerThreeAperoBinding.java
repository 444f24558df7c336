/*
 * Holds the views of one intro page layout so the intro code can reach them without lookups. Every
 * field is final and set only by the constructor, so one instance matches one set of views for its
 * whole life.
 */
package introbinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirevio.design.digital.businessadsmaker.ads.natives.AdNativeLargeView;

/**
 * The intro's last page (fragment_pager_three_apero): its picture, the "let's start", next and
 * skip texts, and the native ad card with its large ad view.
 */
public final class PagerThreeAperoBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout cardNative;
    @NonNull
    public final ImageView img;
    @NonNull
    public final TextView letStart;
    @NonNull
    public final AdNativeLargeView nativeAdFeature;
    @NonNull
    public final TextView next;
    @NonNull
    public final TextView skip;

    public PagerThreeAperoBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout cardNative,
                                  @NonNull ImageView img, @NonNull TextView letStart,
                                  @NonNull AdNativeLargeView nativeAdFeature, @NonNull TextView next,
                                  @NonNull TextView skip) {
        this.root = root;
        this.cardNative = cardNative;
        this.img = img;
        this.letStart = letStart;
        this.nativeAdFeature = nativeAdFeature;
        this.next = next;
        this.skip = skip;
    }
}
