/*
 * Holds the subscription screen's views in public final fields that the constructor sets once. It
 * neither inflates nor looks anything up, so the caller finds each view and passes it in.
 * restoringView is not a parameter: the constructor points it at the same FrameLayout as
 * restoringid, so the overlay can be reached by either name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirevio.design.digital.businessadsmaker.subScriptionScreen.CustomViewPager;

/**
 * The subscription screen (new_activity_newforyearsubscription_layout): the feature pager, the
 * weekly, yearly and lifetime plan rows with their prices, the start button, the restore, terms and
 * privacy links and the restoring overlay (restoringid, also read as restoringView).
 */
public final class RestoringBinding {
    /**
     * The root ConstraintLayout. There is no getRoot method, so callers read this field directly.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout lifetimebgid;
    @NonNull
    public final RelativeLayout lifetimebtn;
    @NonNull
    public final TextView lifetimepriceid;
    @NonNull
    public final ConstraintLayout mainSettingCon;
    @NonNull
    public final TextView monthlytvlongtvid;
    /**
     * CustomViewPager is the app's own pager class; this binding only keeps the reference.
     */
    @NonNull
    public final CustomViewPager myviewpager;
    @NonNull
    public final TextView populerweeklyid;
    @NonNull
    public final TextView priserid;
    @NonNull
    public final TextView privacyid;
    /**
     * The restoring overlay. Showing or hiding it through this field or through restoringView
     * changes the same view.
     */
    @NonNull
    public final FrameLayout restoringid;
    @NonNull
    public final ScrollView scrollid;
    @NonNull
    public final RelativeLayout startbtnid;
    @NonNull
    public final TextView startfreetrybtn;
    @NonNull
    public final TextView termconditionid;
    @NonNull
    public final TextView tvlifetimestrik;
    @NonNull
    public final TextView tvrestoreid;
    @NonNull
    public final TextView tvunlimitedid;
    /**
     * These tvunlimitedidsec fields are separate TextViews, not an array, so code that updates all
     * of them must name each one.
     */
    @NonNull
    public final TextView tvunlimitedidsec;
    @NonNull
    public final TextView tvunlimitedidsecfive;
    @NonNull
    public final TextView tvunlimitedidsecfour;
    @NonNull
    public final TextView tvunlimitedidsecthree;
    @NonNull
    public final TextView unlockid;
    @NonNull
    public final View vAnd15StatusBar;
    @NonNull
    public final View view;
    @NonNull
    public final View view1;
    @NonNull
    public final View view14;
    @NonNull
    public final View view22;
    @NonNull
    public final View view23;
    @NonNull
    public final ConstraintLayout weeklymyid;
    @NonNull
    public final TextView weeklytvlongtvid;
    @NonNull
    public final TextView weektvid;
    @NonNull
    public final TextView yearlytvlongtvid;
    /**
     * An alias, not a second view: both this field and restoringid are final and assigned from the
     * one restoringid parameter, so they always hold the same object.
     */
    @NonNull
    public final FrameLayout restoringView;

    public RestoringBinding(@NonNull ConstraintLayout rootView,
                            @NonNull ImageView imageView,
                            @NonNull ConstraintLayout lifetimebgid,
                            @NonNull RelativeLayout lifetimebtn,
                            @NonNull TextView lifetimepriceid,
                            @NonNull ConstraintLayout mainSettingCon,
                            @NonNull TextView monthlytvlongtvid,
                            @NonNull CustomViewPager myviewpager,
                            @NonNull TextView populerweeklyid,
                            @NonNull TextView priserid,
                            @NonNull TextView privacyid,
                            @NonNull FrameLayout restoringid,
                            @NonNull ScrollView scrollid,
                            @NonNull RelativeLayout startbtnid,
                            @NonNull TextView startfreetrybtn,
                            @NonNull TextView termconditionid,
                            @NonNull TextView tvlifetimestrik,
                            @NonNull TextView tvrestoreid,
                            @NonNull TextView tvunlimitedid,
                            @NonNull TextView tvunlimitedidsec,
                            @NonNull TextView tvunlimitedidsecfive,
                            @NonNull TextView tvunlimitedidsecfour,
                            @NonNull TextView tvunlimitedidsecthree,
                            @NonNull TextView unlockid,
                            @NonNull View vAnd15StatusBar,
                            @NonNull View view,
                            @NonNull View view1,
                            @NonNull View view14,
                            @NonNull View view22,
                            @NonNull View view23,
                            @NonNull ConstraintLayout weeklymyid,
                            @NonNull TextView weeklytvlongtvid,
                            @NonNull TextView weektvid,
                            @NonNull TextView yearlytvlongtvid) {
        // Plain assignments with no checks and no listeners; the binding adds no behaviour to the
        // views.
        this.rootView = rootView;
        this.imageView = imageView;
        this.lifetimebgid = lifetimebgid;
        this.lifetimebtn = lifetimebtn;
        this.lifetimepriceid = lifetimepriceid;
        this.mainSettingCon = mainSettingCon;
        this.monthlytvlongtvid = monthlytvlongtvid;
        this.myviewpager = myviewpager;
        this.populerweeklyid = populerweeklyid;
        this.priserid = priserid;
        this.privacyid = privacyid;
        this.restoringid = restoringid;
        this.scrollid = scrollid;
        this.startbtnid = startbtnid;
        this.startfreetrybtn = startfreetrybtn;
        this.termconditionid = termconditionid;
        this.tvlifetimestrik = tvlifetimestrik;
        this.tvrestoreid = tvrestoreid;
        this.tvunlimitedid = tvunlimitedid;
        this.tvunlimitedidsec = tvunlimitedidsec;
        this.tvunlimitedidsecfive = tvunlimitedidsecfive;
        this.tvunlimitedidsecfour = tvunlimitedidsecfour;
        this.tvunlimitedidsecthree = tvunlimitedidsecthree;
        this.unlockid = unlockid;
        this.vAnd15StatusBar = vAnd15StatusBar;
        this.view = view;
        this.view1 = view1;
        this.view14 = view14;
        this.view22 = view22;
        this.view23 = view23;
        this.weeklymyid = weeklymyid;
        this.weeklytvlongtvid = weeklytvlongtvid;
        this.weektvid = weektvid;
        this.yearlytvlongtvid = yearlytvlongtvid;
        this.restoringView = restoringid;
    }
}
