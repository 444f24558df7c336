package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The size list page (fragment_size): the search bar and its field (textView19), the empty state
 * (imageView9 and its text), the size grid and the header views. The page's search callback reads
 * the empty state as its label and image (see the getters below).
 */
public final class CustomLockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;
  public final ConstraintLayout clSearchView;
  public final ImageView imageView10;
  public final ImageView imageView9;
  public final TextView noDataFound;
  public final RecyclerView recyclerViewSize;
  public final EditText textView19;
  public final View topView;
  public final View view13;

  public CustomLockBinding(@NonNull ConstraintLayout root, ConstraintLayout clSearchView, ImageView imageView10,
      ImageView imageView9, TextView noDataFound, RecyclerView recyclerViewSize, EditText textView19,
      View topView, View view13) {
    this.root = root;
    this.clSearchView = clSearchView;
    this.imageView10 = imageView10;
    this.imageView9 = imageView9;
    this.noDataFound = noDataFound;
    this.recyclerViewSize = recyclerViewSize;
    this.textView19 = textView19;
    this.topView = topView;
    this.view13 = view13;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /** The empty state's text (noDataFound). */
  public TextView getLabel() {
    return noDataFound;
  }

  /** The empty state's image (imageView9). */
  public ImageView getImage() {
    return imageView9;
  }

  /** The search field (textView19), whose Enter hides the keyboard. */
  public EditText getEditText() {
    return textView19;
  }
}
