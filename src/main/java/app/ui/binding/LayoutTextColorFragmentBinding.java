package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.brirevio.design.digital.businessadsmaker.R;

/** The layout_text_color_fragment layout, bound from its root view: its views are collected by id; its taps go to the panel. */
public class LayoutTextColorFragmentBinding extends databinding.TextColorFragmentBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.gradientList, 1);
    sViewsWithIds.put(R.id.gradientPanel, 2);
    sViewsWithIds.put(R.id.solidList, 3);
    sViewsWithIds.put(R.id.solidPanel, 4);
    sViewsWithIds.put(R.id.tvGradient, 5);
    sViewsWithIds.put(R.id.tvSolid, 6);
  }

  public LayoutTextColorFragmentBinding(View root) {
    this(root, mapBindings(null, root, 8, null, sViewsWithIds));
  }

  private LayoutTextColorFragmentBinding(View root, Object[] bindings) {
    super(null, root, (RecyclerView) bindings[1], (View) bindings[2], (RecyclerView) bindings[3], (View) bindings[4], (TextView) bindings[5], (TextView) bindings[6], ColorToolbarBinding.bind(root.findViewById(R.id.toolbar)));
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
    // the tabs and the toolbar's buttons go to the panel's own onClick
    View.OnClickListener click = v -> ((View.OnClickListener) androidx.fragment.app.FragmentManager.findFragment(v)).onClick(v);
    for (View button : new View[] {tvSolid, tvGradient, toolbar.btnBack, toolbar.btnDone}) button.setOnClickListener(click);
  }
}
