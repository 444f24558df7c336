package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.brirevio.design.digital.businessadsmaker.R;

/** The text_size_fragment layout, bound from its root view: its views are collected by id. */
public class TextSizeFragmentBinding extends app.ui.binding.TextSizeBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivMinus, 1);
    sViewsWithIds.put(R.id.ivPlus, 2);
    sViewsWithIds.put(R.id.progressBar, 3);
    sViewsWithIds.put(R.id.tvValue, 4);
  }

  public TextSizeFragmentBinding(View root) {
    this(root, mapBindings(null, root, 6, null, sViewsWithIds));
  }

  private TextSizeFragmentBinding(View root, Object[] bindings) {
    super(null, root, (ImageView) bindings[1], (ImageView) bindings[2], (SeekBar) bindings[3], (TextView) bindings[4], ValueToolbarBinding.bind(root.findViewById(R.id.toolbar)));
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
