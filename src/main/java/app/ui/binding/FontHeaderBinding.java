/*
 * A view binding for the font panel's header. bind casts the root to LinearLayout, and the
 * constructor finds the close and import icons by id once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.brirevio.design.digital.businessadsmaker.R;

/** The header of the font panel: close and import. */
public final class FontHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView ibClose;
  public final ImageView ibImport;

  private FontHeaderBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.ibClose = rootView.findViewById(R.id.ibClose);
    this.ibImport = rootView.findViewById(R.id.ibImport);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FontHeaderBinding bind(View rootView) {
    // Throws ClassCastException for a root that is not a LinearLayout, and an icon field is null
    // if its id is missing.
    return new FontHeaderBinding((LinearLayout) rootView);
  }
}
