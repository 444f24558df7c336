/*
 * Gathers the logo detail panel's views, plus the screen's scroll view and font list, into one
 * object. It finds each one under a root view that the caller has already inflated. The static
 * bind method fills an array in a fixed id order, and the private constructor reads that array by
 * index, so the two lists must stay in step. Any id not found under the root stops binding with a
 * NullPointerException that names that id.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.brirevio.design.digital.businessadsmaker.R;

/**
 * The logo detail steps on the AI logo screen (activity_logo with its logo_detail_panel): the
 * category's progress, title and description, the sub-category picker with its progress, title and
 * chosen name, the hint and font sections with their progress and titles, the font list and the
 * screen's scroll view.
 */
public final class LogoDetailBinding {
    /**
     * The view passed to bind, kept as given and not cast to any layout type.
     */
    @NonNull
    public final View rootView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ProgressBar catProgress;
    @NonNull
    public final TextView catTitleView;
    @NonNull
    public final TextView catDescription;
    @NonNull
    public final LinearLayout subCatContent;
    @NonNull
    public final ProgressBar subCatProgress;
    @NonNull
    public final TextView subCatTitle;
    @NonNull
    public final LinearLayout categoryLayout;
    @NonNull
    public final TextView selectCategoryView;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final TextView categoryNameText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout hintsContainer;
    @NonNull
    public final ProgressBar hintProgress;
    @NonNull
    public final ProgressBar fontProgress;
    @NonNull
    public final TextView fontTitle;
    @NonNull
    public final TextView fontEmptyView;
    @NonNull
    public final RecyclerView fontRecycler;

    /**
     * Reads v by position, matching the ids array in bind: index 0 is the scroll view and index 17
     * is the font list. Moving an id there without moving its line here puts a view into the wrong
     * field, or throws ClassCastException when the types differ.
     */
    private LogoDetailBinding(@NonNull View rootView, @NonNull View[] v) {
        this.rootView = rootView;
        this.scrollView = (NestedScrollView) v[0];
        this.catProgress = (ProgressBar) v[1];
        this.catTitleView = (TextView) v[2];
        this.catDescription = (TextView) v[3];
        this.subCatContent = (LinearLayout) v[4];
        this.subCatProgress = (ProgressBar) v[5];
        this.subCatTitle = (TextView) v[6];
        this.categoryLayout = (LinearLayout) v[7];
        this.selectCategoryView = (TextView) v[8];
        this.detailsLayout = (LinearLayout) v[9];
        this.categoryNameText = (TextView) v[10];
        this.contentLayout = (LinearLayout) v[11];
        this.hintsContainer = (LinearLayout) v[12];
        this.hintProgress = (ProgressBar) v[13];
        this.fontProgress = (ProgressBar) v[14];
        this.fontTitle = (TextView) v[15];
        this.fontEmptyView = (TextView) v[16];
        this.fontRecycler = (RecyclerView) v[17];
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Binds the screen's root (ActivityLogoBinding.root): the panel's views and the screen's scroll
     * view and font list, failing on a missing child as generated bindings do.
     */
    @NonNull
    public static LogoDetailBinding bind(@NonNull View rootView) {
        // Ids and field names do not always match: nestedscrollID fills scrollView and rvfont
        // fills fontRecycler. The order here is the order the constructor reads.
        int[] ids = {R.id.nestedscrollID, R.id.catProgress, R.id.catTitleView, R.id.catDescription,
                R.id.subCatContent, R.id.subCatProgress, R.id.subCatTitle, R.id.categoryLayout,
                R.id.selectCategoryView, R.id.detailsLayout, R.id.categoryNameText, R.id.contentLayout,
                R.id.hintsContainer, R.id.hintProgress, R.id.fontProgress, R.id.fontTitle,
                R.id.fontEmptyView, R.id.rvfont};
        View[] views = new View[ids.length];
        // Checks one id at a time and stops at the first missing one. For example, if catTitleView
        // is absent, the message ends with that id's resource name and the later ids are never
        // searched.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Reached only when all eighteen lookups found a view.
        return new LogoDetailBinding(rootView, views);
    }
}
