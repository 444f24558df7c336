/*
 * Wraps one inflated layout and keeps its child views in broadly typed fields, so the same slots
 * can hold the search screen's widgets or the differently typed views of other screens. The static
 * inflate method is the path for the search layout: it inflates fragment_search, finds each
 * required child by id and hands them to the first constructor. The other two constructors take
 * ready-made views from callers. The named getters near the end cast the slots back to the
 * concrete types those callers stored, so which getters work depends on the constructor that built
 * the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import com.brirevio.design.digital.businessadsmaker.R;

public final class FragmentSearchBinding {
  /**
   * These fields are typed as View or ViewGroup rather than as widget classes so that each
   * constructor can store a different kind of view here; a reader must cast to the type used by
   * the constructor that built the instance.
   */
  public final ViewGroup appBarLayout;

  public final ViewGroup errorContainer;

  public final ConstraintLayout noSearchResultLayout;

  public final View progressbarLayout;

  public final ImageView imageView;

  public final View clSearchView;

  public final ConstraintLayout root;

  /** The QR maker home's contact tab (the slot after the layout in its constructor); null for the search screens. */
  public ConstraintLayout contentLayout;

  public final ConstraintLayout rootContainer;

  public final View nestedScrollView;

  public final TextView noDataFound;

  public final View queryItemRecyclerView;

  public final View rcvSearchList;

  public final View searchView;

  public final View toolbar;

  public final View dividerView;

  public final View statusBarView;

  public FragmentSearchBinding(ConstraintLayout root, AppBarLayout appBarLayout, FrameLayout errorContainer,
      ConstraintLayout noSearchResultLayout, FrameLayout progressbarLayout, ImageView imageView,
      NestedScrollView clSearchView, ConstraintLayout rootContainer, NestedScrollView nestedScrollView,
      TextView noDataFound, RecyclerView queryItemRecyclerView, RecyclerView rcvSearchList,
      SearchView searchView, Toolbar toolbar, View statusBarView, View dividerView) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.errorContainer = errorContainer;
    this.noSearchResultLayout = noSearchResultLayout;
    this.progressbarLayout = progressbarLayout;
    this.imageView = imageView;
    this.clSearchView = clSearchView;
    this.rootContainer = rootContainer;
    this.nestedScrollView = nestedScrollView;
    this.noDataFound = noDataFound;
    this.queryItemRecyclerView = queryItemRecyclerView;
    this.rcvSearchList = rcvSearchList;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.statusBarView = statusBarView;
    this.dividerView = dividerView;
  }

  public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters for the root and the
    // returned view is not added to it; with a null parent, the root's layout attributes from the
    // XML are not applied.
    View view = inflater.inflate(R.layout.fragment_search, parent, false);
    // Tracks the id of the view being looked up, for the error message
    int id = R.id.animationView;
    // The animation view, and further down tv_recommendation, are only checked for presence and
    // are not stored, yet either one being absent still makes inflation fail.
    if ((LottieAnimationView) ViewBindings.findChildViewById(view, id) != null) {
      id = R.id.appBarLayout;
      // If a view with the id exists but is of another class, the cast throws ClassCastException
      // instead of the missing-view error at the end.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
      if (appBarLayout != null) {
        id = R.id.errorContainer;
        FrameLayout errorContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (errorContainer != null) {
          id = R.id.flNoSearchResult;
          ConstraintLayout noSearchResultLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
          if (noSearchResultLayout != null) {
            id = R.id.flProgressbarLayout;
            FrameLayout progressbarLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (progressbarLayout != null) {
              id = R.id.imageView91;
              ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
              if (imageView != null) {
                id = R.id.mCLSearchView;
                NestedScrollView clSearchView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                if (clSearchView != null) {
                  // The layout root must itself be a ConstraintLayout; this cast runs only after
                  // every lookup before it has found a view.
                  ConstraintLayout root = (ConstraintLayout) view;
                  id = R.id.nestedScrollView;
                  NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                  if (nestedScrollView != null) {
                    id = R.id.no_data_found1;
                    TextView noDataFound = (TextView) ViewBindings.findChildViewById(view, id);
                    if (noDataFound != null) {
                      id = R.id.queryItemRecyclerView;
                      RecyclerView queryItemRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                      if (queryItemRecyclerView != null) {
                        id = R.id.rcvSearchList;
                        RecyclerView rcvSearchList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (rcvSearchList != null) {
                          id = R.id.searchView;
                          SearchView searchView = (SearchView) ViewBindings.findChildViewById(view, id);
                          if (searchView != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                            if (toolbar != null) {
                              id = R.id.tv_recommendation;
                              if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                id = R.id.vAnd15StatusBar;
                                View statusBarView = ViewBindings.findChildViewById(view, id);
                                if (statusBarView != null) {
                                  id = R.id.view13;
                                  View dividerView = ViewBindings.findChildViewById(view, id);
                                  if (dividerView != null) {
                                    // This line is reached only when every lookup found a view.
                                    // root is passed twice, filling both the root and
                                    // rootContainer slots with the inflated layout.
                                    return new FragmentSearchBinding(root, appBarLayout, errorContainer, noSearchResultLayout, progressbarLayout, imageView, clSearchView, root, nestedScrollView, noDataFound, queryItemRecyclerView, rcvSearchList, searchView, toolbar, statusBarView, dividerView);
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // id still holds the id whose lookup returned null, because each branch sets it just before
    // its lookup. For example, if only vAnd15StatusBar is absent, the message names that view's
    // full resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Callers build this instance from the QR tabs' views. layout becomes root and the second
   * argument goes to contentLayout, while the ImageView and TextView arguments land in slots named
   * after the search layout. Only instances from this constructor satisfy every getIvAdd and
   * getTvAdd cast below.
   */
  public FragmentSearchBinding(ConstraintLayout layout, ConstraintLayout root, ConstraintLayout noSearchResultLayout,
      ConstraintLayout rootContainer, ConstraintLayout appBarLayout, ConstraintLayout errorContainer,
      ImageView imageView, ImageView clSearchView, ImageView nestedScrollView, ImageView queryItemRecyclerView,
      ImageView rcvSearchList, TextView noDataFound, TextView toolbar, TextView dividerView,
      TextView progressbarLayout, TextView searchView, View statusBarView) {
    this.root = layout;
    this.contentLayout = root;
    this.noSearchResultLayout = noSearchResultLayout;
    this.rootContainer = rootContainer;
    this.appBarLayout = appBarLayout;
    this.errorContainer = errorContainer;
    this.imageView = imageView;
    this.clSearchView = clSearchView;
    this.nestedScrollView = nestedScrollView;
    this.queryItemRecyclerView = queryItemRecyclerView;
    this.rcvSearchList = rcvSearchList;
    this.noDataFound = noDataFound;
    this.toolbar = toolbar;
    this.dividerView = dividerView;
    this.progressbarLayout = progressbarLayout;
    this.searchView = searchView;
    this.statusBarView = statusBarView;
  }

  /**
   * This arrangement leaves contentLayout null and stores a ProgressBar in progressbarLayout and
   * an ImageView in searchView. On an instance built here, getTvAddText and getTvAddWebsite
   * therefore throw ClassCastException, while the getIvAdd getters, getTvAddContact,
   * getTvAddMessage and getTvAddEmail still succeed.
   */
  public FragmentSearchBinding(ConstraintLayout root, ProgressBar progressbarLayout, ImageView imageView,
      ImageView clSearchView, ImageView nestedScrollView, ImageView queryItemRecyclerView,
      ImageView rcvSearchList, ImageView searchView, ConstraintLayout noSearchResultLayout, TextView noDataFound,
      ConstraintLayout rootContainer, ConstraintLayout appBarLayout, ConstraintLayout errorContainer,
      TextView toolbar, TextView dividerView, View statusBarView) {
    this.root = root;
    this.progressbarLayout = progressbarLayout;
    this.imageView = imageView;
    this.clSearchView = clSearchView;
    this.nestedScrollView = nestedScrollView;
    this.queryItemRecyclerView = queryItemRecyclerView;
    this.rcvSearchList = rcvSearchList;
    this.searchView = searchView;
    this.noSearchResultLayout = noSearchResultLayout;
    this.noDataFound = noDataFound;
    this.rootContainer = rootContainer;
    this.appBarLayout = appBarLayout;
    this.errorContainer = errorContainer;
    this.toolbar = toolbar;
    this.dividerView = dividerView;
    this.statusBarView = statusBarView;
  }

  /** Inflates without a parent (the graphics search screen's content view). */
  public static FragmentSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  // The graphics search screen's names: the layout root that takes the window insets, the status
  // bar view below it, and the card of the no-result layout.
  public ConstraintLayout getMainSettingCon() { return root; }
  /**
   * Only inflate guarantees that statusBarView is non-null; the other constructors store whatever
   * argument they receive.
   */
  public View getInsetView() { return statusBarView; }
  /**
   * Searches under root on every call instead of caching the card; findViewById returns null when
   * no view under root has that id.
   */
  public View getNoResultCard() { return root.findViewById(R.id.noResultCard); }

  // The QR maker home's tabs (HomeFragment) under their own names: the icons and labels of the
  // text, contact, messenger, website and e-mail tabs sit in the slots its constructor fills.
  public ImageView getIvAddText() { return (ImageView) queryItemRecyclerView; }
  /**
   * On a binding from inflate the cast getters fail; for example, queryItemRecyclerView holds a
   * RecyclerView, so getIvAddText throws ClassCastException. getIvAddContact works with every
   * constructor because imageView is an ImageView in all three.
   */
  public ImageView getIvAddContact() { return imageView; }
  public ImageView getIvAddMessage() { return (ImageView) nestedScrollView; }
  public ImageView getIvAddWebsite() { return (ImageView) rcvSearchList; }
  public ImageView getIvAddEmail() { return (ImageView) clSearchView; }
  public TextView getTvAddText() { return (TextView) progressbarLayout; }
  /**
   * getTvAddContact needs no cast because noDataFound is declared as a TextView. The other
   * getTvAdd methods cast, and they fail on an inflate-built binding; for example, getTvAddText
   * finds a FrameLayout in progressbarLayout.
   */
  public TextView getTvAddContact() { return noDataFound; }
  public TextView getTvAddMessage() { return (TextView) dividerView; }
  public TextView getTvAddWebsite() { return (TextView) searchView; }
  public TextView getTvAddEmail() { return (TextView) toolbar; }
}
