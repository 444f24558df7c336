/*
 * Groups the views of the settings screen into one holder whose constructor only stores what it is
 * given. It does no lookups and has no inflate method, so the caller must find each view itself
 * and pass them in the constructor's order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * The settings screen (setting_screen_layout): back icon, the premium card with its continue
 * button, and the language, rate, share and update rows.
 */
public final class SettingBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView backicon;
    @NonNull
    public final TextView continuebtnid;
    @NonNull
    public final LinearLayout languageid;
    @NonNull
    public final LinearLayout mainSettingCon;
    @NonNull
    public final CardView procardid;
    @NonNull
    public final LinearLayout rateid;
    @NonNull
    public final LinearLayout shareid;
    @NonNull
    public final TextView tvlanguageid;
    @NonNull
    public final LinearLayout updateid;
    @NonNull
    public final View vAnd15StatusBar;

    /**
     * Each argument maps onto the field of the same name. root, mainSettingCon and the four rows
     * share the LinearLayout type, so swapping two of them still compiles and shows no error until
     * the wrong view is used.
     */
    public SettingBinding(@NonNull LinearLayout root, @NonNull ImageView backicon,
                          @NonNull TextView continuebtnid, @NonNull LinearLayout languageid,
                          @NonNull LinearLayout mainSettingCon, @NonNull CardView procardid,
                          @NonNull LinearLayout rateid, @NonNull LinearLayout shareid,
                          @NonNull TextView tvlanguageid, @NonNull LinearLayout updateid,
                          @NonNull View vAnd15StatusBar) {
        this.root = root;
        this.backicon = backicon;
        this.continuebtnid = continuebtnid;
        this.languageid = languageid;
        this.mainSettingCon = mainSettingCon;
        this.procardid = procardid;
        this.rateid = rateid;
        this.shareid = shareid;
        this.tvlanguageid = tvlanguageid;
        this.updateid = updateid;
        this.vAnd15StatusBar = vAnd15StatusBar;
    }
}
