/*
 * A view binding for the back and done bar of the colour panel. bind casts the given root to
 * LinearLayout, and the constructor finds both buttons by id once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.brirevio.design.digital.businessadsmaker.R;

/** The back and done bar of the text colour panel. */
public final class ColorToolbarBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView btnBack;
  public final ImageView btnDone;

  private ColorToolbarBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.btnBack = rootView.findViewById(R.id.btnBack);
    this.btnDone = rootView.findViewById(R.id.btnDone);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ColorToolbarBinding bind(View rootView) {
    // Throws ClassCastException if the view is not a LinearLayout, and a button field is null if
    // its id is missing under the root.
    return new ColorToolbarBinding((LinearLayout) rootView);
  }
}
