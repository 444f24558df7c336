/*
 * A view binding for the back, delete and duplicate buttons of the editor's option panels. bind
 * casts the root to LinearLayout, and the constructor finds all three ImageButtons by id once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.brirevio.design.digital.businessadsmaker.R;

/** The back, delete and duplicate buttons of the editor's option panels. */
public final class FontViewHolder implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageButton ibBack;
  public final ImageButton ibDelete;
  public final ImageButton ibDuplicate;

  private FontViewHolder(LinearLayout rootView) {
    this.rootView = rootView;
    this.ibBack = rootView.findViewById(R.id.ibBack);
    this.ibDelete = rootView.findViewById(R.id.ibDelete);
    this.ibDuplicate = rootView.findViewById(R.id.ibDuplicate);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FontViewHolder bind(View rootView) {
    // The same root must hold ibBack, ibDelete and ibDuplicate; any id it lacks leaves that field
    // null.
    return new FontViewHolder((LinearLayout) rootView);
  }
}
