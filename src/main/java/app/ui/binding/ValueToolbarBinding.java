/*
 * Wraps the included back and done bar. bind casts the given view to LinearLayout, and the
 * constructor finds ivBack and ivDone under it. TextSizeFragmentBinding sends clicks on both
 * buttons to its view model's click listener.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.brirevio.design.digital.businessadsmaker.R;

/** The back and done bar of the text size panel. */
public final class ValueToolbarBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView ivBack;
  public final ImageView ivDone;

  private ValueToolbarBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.ivBack = rootView.findViewById(R.id.ivBack);
    this.ivDone = rootView.findViewById(R.id.ivDone);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no null or type check here: the view must be the bar's LinearLayout root, or the cast
   * throws.
   */
  public static ValueToolbarBinding bind(View rootView) {
    return new ValueToolbarBinding((LinearLayout) rootView);
  }
}
