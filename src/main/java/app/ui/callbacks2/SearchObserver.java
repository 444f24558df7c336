/*
 * Applies LiveData emissions to a SearchDataActivity, with the type chosen at construction
 * deciding how each value is cast and used. Types 0 and 4 only store an Integer on the activity.
 * The other types read and write the activity's flags, such as isLoaded, isReady, isFirstNotify
 * and hideAttempts, and show or hide layouts of its binding. Each cast sits outside the try
 * blocks, so a value of the wrong type throws ClassCastException from onChanged.
 */
package app.ui.callbacks2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Observer;

import app.core.dispatch.ViewUtils;
import app.search.adapter.MediaSearchAdapter;

import com.brirevio.design.digital.businessadsmaker.activities.SearchDataActivity;

import java.util.ArrayList;
import java.util.List;

public final class SearchObserver implements Observer {
    public final int type;
    public final SearchDataActivity activity;

    public SearchObserver(SearchDataActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        SearchDataActivity activity = this.activity;
        switch (type) {
            case 0:
                {
                    Integer status = (Integer) value;
                    activity.lastStatus = status;
                    return;
                }
            case 1:
                {
                    Boolean visible = (Boolean) value;
                    try {
                        Log.d("FATZ", "flProgressbarLayout: hide(1.3  " + visible + ")");
                        // False means hide, and acts only once both isLoaded and isReady are set.
                        // True shows the progress overlay only when showProgress is set.
                        if (!visible) {
                            if (activity.isLoaded && activity.isReady) {
                                // Each qualifying hide counts one attempt. While searchResult is
                                // null, a type 1 update is posted 700 ms later every time and the
                                // count keeps growing. With a result present, attempts 1 and 2
                                // post nothing; attempt 3 resets the count to 0 and posts a type 2
                                // update.
                                int attempts = ++activity.hideAttempts;
                                if (activity.searchResult == null) {
                                    Log.d(activity.tag, "flProgressbarLayout: hide(1.3)");
                                    new Handler(Looper.getMainLooper()).postDelayed(new SearchDataUpdater(activity, 1), 700L);
                                } else if (attempts == 3) {
                                    Log.d(activity.tag, "flProgressbarLayout: hide(1.4)");
                                    activity.hideAttempts = 0;
                                    new Handler(Looper.getMainLooper()).postDelayed(new SearchDataUpdater(activity, 2), 700L);
                                }
                                // The loading layout is hidden on every qualifying hide, whichever
                                // branch ran above.
                                ViewUtils.hide(activity.getBinding().loadingLayout);
                            }
                        } else if (activity.showProgress) {
                            ViewUtils.show(activity.getBinding().flProgressbarLayout);
                        }
                    } catch (Exception e) {
                        // Exceptions thrown inside the try are only logged, not rethrown.
                        Log.d(activity.tag, "flProgressbarLayout: hide(1.5)");
                    }
                    return;
                }
            case 2:
                {
                    Boolean removed = (Boolean) value;
                    // The value is ignored unless searchMode is 1.
                    if (activity.searchMode == 1) {
                        String tag = activity.tag;
                        boolean notLoaded = !activity.isQueryLoaded;
                        Log.d(tag, "loadQueryPage: mRecentViewModel removeSearchItem " + removed + " && " + notLoaded);
                        // A removal before the query page has loaded shows the empty state. If a
                        // query was already submitted, only the result layout is hidden instead.
                        if (removed && !activity.isQueryLoaded) {
                            Log.d(activity.tag, "loadQueryPage: mRecentViewModel removeSearchItem 2");
                            if (!activity.isQuerySubmitted) {
                                activity.showEmptyState();
                            } else {
                                ViewUtils.hide(activity.getBinding().searchResultLayout);
                            }
                        } else {
                            // In every other case the empty layout is hidden, and the result
                            // layout is hidden too when a query was submitted.
                            boolean submitted = activity.isQuerySubmitted;
                            if (submitted) {
                                Log.d(activity.tag, "loadQueryPage: mRecentViewModel addSearchItem " + submitted);
                                ViewUtils.hide(activity.getBinding().searchResultLayout);
                            }
                            ViewUtils.hide(activity.getBinding().emptyLayout);
                        }
                    }
                    return;
                }
            case 3:
                {
                    List list = (List) value;
                    // 8 is View.GONE, so an empty list shows the empty state only while the result
                    // layout is fully gone.
                    if (list.isEmpty() && activity.getBinding().searchResultLayout.getVisibility() == 8) {
                        activity.showEmptyState();
                    }
                    Log.d("RCV_ADAPTER", "loadQueryPage:isFirstNotify " + activity.isFirstNotify + " " + list.size());
                    // Only the first emitted list is handed to the adapter
                    if (!activity.isFirstNotify) {
                        Log.d(activity.tag, "loadQueryPage:isFirstNotify i'm done");
                        MediaSearchAdapter adapter = activity.searchAdapter;
                        if (adapter != null) {
                            // The emitted list must be an ArrayList, or this cast throws.
                            adapter.updateList((ArrayList) list);
                        }
                        // The flag is set even when the adapter is null, so a list that arrives
                        // before the adapter exists is dropped and not retried here.
                        activity.isFirstNotify = true;
                    }
                    return;
                }
            case 4:
                {
                    Integer count = (Integer) value;
                    activity.lastCount = count;
                    return;
                }
            default:
                {
                    Boolean loading = (Boolean) value;
                    try {
                        // 0 is View.VISIBLE. While results are not visible, true shows the overlay
                        // and false hides both loading views once loaded. While results are
                        // visible but not yet loaded, the loading layout is shown and the overlay
                        // hidden.
                        if (activity.getBinding().searchResultLayout.getVisibility() != 0) {
                            if (loading) {
                                Log.d(activity.tag, "flProgressbarLayout: show()");
                                ViewUtils.show(activity.getBinding().flProgressbarLayout);
                            } else if (activity.isLoaded) {
                                Log.d(activity.tag, "flProgressbarLayout: hide()");
                                ViewUtils.hide(activity.getBinding().loadingLayout);
                                ViewUtils.hide(activity.getBinding().flProgressbarLayout);
                            }
                        } else if (!activity.isLoaded) {
                            Log.d(activity.tag, "flProgressbarLayout: hide()");
                            activity.isProgressShown = false;
                            ViewUtils.show(activity.getBinding().loadingLayout);
                            ViewUtils.hide(activity.getBinding().flProgressbarLayout);
                        }
                    } catch (Exception e) {}
                    return;
                }
        }
    }
}
