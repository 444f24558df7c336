/*
 * Holds direct references to the views of the search screen so the screen can reach each one
 * without its own lookups. inflate builds the view tree and hands its LinearLayout root to the
 * private constructor. The constructor resolves every field once by id. getRoot then returns that
 * root for the screen to set as its content view. The fields are final, so they stay tied to the
 * tree made by that one inflate call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.brirevio.design.digital.businessadsmaker.R;

/**
 * The template search screen (activity_search_data): the search bar, the suggestion, recent and
 * hashtag lists, the results (scrolling list with its loading footer, no-result and empty
 * states), the progress and loading covers, the offline cover and the ad frame.
 */
public final class SearchDataBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it unchanged.
   */
  private final LinearLayout rootView;
  public final View clSearchView;
  public final ImageView ivBack;
  public final SearchView searchView;
  public final View keywordsLayout;
  public final View suggestionsLayout;
  public final RecyclerView suggestions;
  public final View recentLayout;
  public final RecyclerView recent;
  public final View trendingLayout;
  public final View categoriesLayout;
  public final RecyclerView rvTags;
  public final View searchResultLayout;
  public final NestedScrollView scrollView;
  public final RecyclerView templatesRecycler;
  public final View loadingView;
  public final View noResultLayout;
  public final View emptyView;
  public final View emptyLayout;
  public final View flProgressbarLayout;
  public final View progressLayout;
  public final View loadingLayout;
  public final View errorContainer;
  public final TextView tvRetry;
  public final FrameLayout frameAdsLayouts;

  /**
   * Private, so inflate is the only way to build this binding. Each field is a findViewById on the
   * root, so an id the layout lacks leaves that field null instead of failing here. An id placed
   * on a view of another type, such as a non-RecyclerView under R.id.recent, fails with
   * ClassCastException at the assignment.
   */
  private SearchDataBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.clSearchView = rootView.findViewById(R.id.clSearchView);
    this.ivBack = rootView.findViewById(R.id.ivBack);
    this.searchView = rootView.findViewById(R.id.searchView);
    this.keywordsLayout = rootView.findViewById(R.id.keywordsLayout);
    this.suggestionsLayout = rootView.findViewById(R.id.suggestionsLayout);
    this.suggestions = rootView.findViewById(R.id.suggestions);
    this.recentLayout = rootView.findViewById(R.id.recentLayout);
    this.recent = rootView.findViewById(R.id.recent);
    this.trendingLayout = rootView.findViewById(R.id.trendingLayout);
    this.categoriesLayout = rootView.findViewById(R.id.categoriesLayout);
    this.rvTags = rootView.findViewById(R.id.rvTags);
    this.searchResultLayout = rootView.findViewById(R.id.searchResultLayout);
    this.scrollView = rootView.findViewById(R.id.scrollView);
    this.templatesRecycler = rootView.findViewById(R.id.templatesRecycler);
    this.loadingView = rootView.findViewById(R.id.loadingView);
    this.noResultLayout = rootView.findViewById(R.id.noResultLayout);
    this.emptyView = rootView.findViewById(R.id.emptyView);
    this.emptyLayout = rootView.findViewById(R.id.emptyLayout);
    this.flProgressbarLayout = rootView.findViewById(R.id.flProgressbarLayout);
    this.progressLayout = rootView.findViewById(R.id.progressLayout);
    this.loadingLayout = rootView.findViewById(R.id.loadingLayout);
    this.errorContainer = rootView.findViewById(R.id.errorContainer);
    this.tvRetry = rootView.findViewById(R.id.tvRetry);
    this.frameAdsLayouts = rootView.findViewById(R.id.frameAdsLayouts);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attachToParent false, so the root gets no layout params from a
   * container and is not added anywhere; the caller attaches it, usually through setContentView.
   * The cast requires the layout's root element to be a LinearLayout.
   */
  public static SearchDataBinding inflate(LayoutInflater inflater) {
    return new SearchDataBinding((LinearLayout) inflater.inflate(R.layout.activity_search_data, null, false));
  }
}
