package views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The template list page of a category (fragment_card_item): the banner frame, the error frame,
 * the empty state (image and text), the progress bar, the sub-category tags list and the template
 * list. Its observers read some views under their own names (see the getters below).
 */
public final class CustomLockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;
  public final FrameLayout banneradid;
  public final FrameLayout errorContainer;
  public final ImageView imageView9;
  public final TextView noDataFound;
  public final ProgressBar progressBar4;
  public final RecyclerView recyclerTag;
  public final View view13;
  public final RecyclerView viewImageRecyclerView;

  public CustomLockBinding(@NonNull ConstraintLayout root, FrameLayout banneradid, FrameLayout errorContainer,
      ImageView imageView9, TextView noDataFound, ProgressBar progressBar4, RecyclerView recyclerTag,
      View view13, RecyclerView viewImageRecyclerView) {
    this.root = root;
    this.banneradid = banneradid;
    this.errorContainer = errorContainer;
    this.imageView9 = imageView9;
    this.noDataFound = noDataFound;
    this.progressBar4 = progressBar4;
    this.recyclerTag = recyclerTag;
    this.view13 = view13;
    this.viewImageRecyclerView = viewImageRecyclerView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /** The error frame, where the no-internet layout shows (errorContainer). */
  public FrameLayout getNoInternetLayout() {
    return errorContainer;
  }

  public ProgressBar getProgressBar() {
    return progressBar4;
  }

  /** The empty state's image (imageView9). */
  public ImageView getEmptyImage() {
    return imageView9;
  }

  /** The empty state's text (noDataFound). */
  public TextView getEmptyText() {
    return noDataFound;
  }

  /** The sub-category tags list (recyclerTag). */
  public RecyclerView getCategoryRecyclerView() {
    return recyclerTag;
  }

  public RecyclerView getRvCategory() {
    return recyclerTag;
  }

  /** The template list (viewImageRecyclerView). */
  public RecyclerView getItemRecyclerView() {
    return viewImageRecyclerView;
  }

  public RecyclerView getRvItems() {
    return viewImageRecyclerView;
  }
}
