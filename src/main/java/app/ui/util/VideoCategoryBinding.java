/*
 * Binds a loading row of the search results: the inflated card is the root, and the progress wheel
 * is looked up inside it.
 */
package app.ui.util;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.brirevio.design.digital.businessadsmaker.R;

/** A locked or still-loading row of the search results (item_search_loading): a card with a progress wheel. */
public final class VideoCategoryBinding implements ViewBinding {
  @NonNull
  public final CardView cardView;
  public final ProgressBar progressBar;

  private VideoCategoryBinding(@NonNull CardView cardView) {
    this.cardView = cardView;
    this.progressBar = cardView.findViewById(R.id.progressBar);
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return cardView;
  }

  public static VideoCategoryBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, the card is inflated on its own and its parent layout
    // attributes are not applied.
    return bind(inflater.inflate(R.layout.item_search_loading, null, false));
  }

  public static VideoCategoryBinding bind(View rootView) {
    // The root must be a CardView, or this cast throws ClassCastException.
    return new VideoCategoryBinding((CardView) rootView);
  }
}
