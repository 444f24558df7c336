package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.brirevio.design.digital.businessadsmaker.R;

/**
 * One binding class filled by two inflaters of the home category list: the 707:1000 row
 * (item_category_707_1000: name, icon and six thumbnails, the first under the id cardnativeid) and
 * the video list's ad row (rowcategory_native_ad: the card cardnativeid holding the large native ad
 * view adView). Views the chosen layout lacks stay null; callers cast each view to its type.
 */
@SuppressWarnings("unused") public final class CustomLockBinding {

    @NonNull
    public final View rootView;
    public final View tvCategoryName, icon, cardnativeid, iv2, iv3, iv4, iv5, iv6, adView;

    public CustomLockBinding(@NonNull View rootView, View tvCategoryName, View icon, View cardnativeid,
                             View iv2, View iv3, View iv4, View iv5, View iv6, View adView) {
        this.rootView = rootView;
        this.tvCategoryName = tvCategoryName;
        this.icon = icon;
        this.cardnativeid = cardnativeid;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.iv4 = iv4;
        this.iv5 = iv5;
        this.iv6 = iv6;
        this.adView = adView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates item_category_707_1000 without attaching it; every id below must be in the layout. */
    public static CustomLockBinding inflateConstraint(LayoutInflater layoutInflater, ViewGroup parent) {
        View itemView = layoutInflater.inflate(R.layout.item_category_707_1000, parent, false);
        int[] ids = {R.id.tvCategoryName, R.id.ivIcon, R.id.cardnativeid, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(itemView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(ids[i])));
            }
        }
        return new CustomLockBinding(itemView, views[0], views[1], views[2], views[3], views[4], views[5], views[6], views[7], null);
    }

    /** Inflates the ad row rowcategory_native_ad without attaching it: its card and the ad view inside. */
    public static CustomLockBinding inflateSimple(LayoutInflater layoutInflater, ViewGroup parent) {
        View itemView = layoutInflater.inflate(R.layout.rowcategory_native_ad, parent, false);
        int id = R.id.cardnativeid;
        View card = ViewBindings.findChildViewById(itemView, id);
        if (card != null) {
            id = R.id.adView;
            View adView = ViewBindings.findChildViewById(itemView, id);
            if (adView != null) {
                return new CustomLockBinding(itemView, null, null, card, null, null, null, null, null, adView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
    }
}
