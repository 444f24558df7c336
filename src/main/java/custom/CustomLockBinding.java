/*
 * Binds the first-run intro layout to typed fields by inflating it once and looking up each
 * required child by id. Every field is resolved before the binding object exists, so a missing
 * view fails during inflate rather than later.
 */
package custom;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brirevio.design.digital.businessadsmaker.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The first-run intro (activity_first_intro): the picture pager with its dots, the slide's title
 * and description, and the skip, next and finish texts.
 */
public final class CustomLockBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView skipButton;
    @NonNull
    public final TextView nextButton;
    @NonNull
    public final TextView finishButton;

    private CustomLockBinding(@NonNull ConstraintLayout root, @NonNull ViewPager2 pager,
                              @NonNull TabLayout tabLayout, @NonNull TextView titleView,
                              @NonNull TextView descriptionView, @NonNull TextView skipButton,
                              @NonNull TextView nextButton, @NonNull TextView finishButton) {
        this.root = root;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.skipButton = skipButton;
        this.nextButton = nextButton;
        this.finishButton = finishButton;
    }

    @NonNull
    public static CustomLockBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned view is the layout's own root,
        // detached from any hierarchy.
        View root = inflater.inflate(R.layout.activity_first_intro, null, false);
        // The id order must match the casts below: index 0 is the pager, 1 the tabs, and 2 through
        // 6 the five texts.
        int[] ids = {R.id.introPager, R.id.introTabs, R.id.introTitle, R.id.introDescription,
                R.id.introSkip, R.id.introNext, R.id.introFinish};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The lookup searches all descendants of the root, not only its direct children.
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // The message carries the resource name of the missing id, which identifies the
                // layout element that was not found.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast assumes the layout's element has that type; otherwise a ClassCastException is
        // thrown here.
        return new CustomLockBinding((ConstraintLayout) root, (ViewPager2) views[0], (TabLayout) views[1],
                (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5],
                (TextView) views[6]);
    }
}
