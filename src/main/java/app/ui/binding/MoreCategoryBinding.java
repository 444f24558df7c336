/*
 * Wraps the more-categories screen. bind casts the root to LinearLayout, and the constructor looks
 * up the seven child views by id once and keeps them in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.brirevio.design.digital.businessadsmaker.R;

/** The more-categories screen (activity_more_category): title bar, search, category grid, native ad card. */
public final class MoreCategoryBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView ivBack;
  public final TextView tvTitle;
  public final SearchView searchView;
  public final RecyclerView rvMoreCategory;
  public final ProgressBar progressBar;
  public final TextView tvNoData;
  public final CardView cardnativeid;

  private MoreCategoryBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById returns null when the inflated layout has no view with that id, so any of these
    // fields can be null if the layout lacks the view.
    this.ivBack = rootView.findViewById(R.id.ivBack);
    this.tvTitle = rootView.findViewById(R.id.tvTitle);
    this.searchView = rootView.findViewById(R.id.searchView);
    this.rvMoreCategory = rootView.findViewById(R.id.rvMoreCategory);
    this.progressBar = rootView.findViewById(R.id.progressBar);
    this.tvNoData = rootView.findViewById(R.id.tvNoData);
    this.cardnativeid = rootView.findViewById(R.id.cardnativeid);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MoreCategoryBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must still place the returned root,
    // for example as the activity's content view.
    return bind(inflater.inflate(R.layout.activity_more_category, null, false));
  }

  public static MoreCategoryBinding bind(View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here.
    return new MoreCategoryBinding((LinearLayout) rootView);
  }
}
