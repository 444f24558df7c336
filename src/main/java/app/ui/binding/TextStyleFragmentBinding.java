/*
 * Binding for the font style panel, built from an existing root. mapBindings collects the radio
 * group, the import option, the pro badge and the font list by id. The included header gets its
 * own binding, found through findViewById. setViewmodel stores the model, marks bit 1 dirty and
 * requests a rebind; this class adds no listeners or observers of its own.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.brirevio.design.digital.businessadsmaker.R;

/** The text_style_fragment layout, bound from its root view: its views are collected by id. */
public class TextStyleFragmentBinding extends MappedBinding {
  /**
   * Each value is the array slot the private constructor casts; the header has no entry here
   * because it is bound separately.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.importRadioButton, 1);
    sViewsWithIds.put(R.id.mImportText, 2);
    sViewsWithIds.put(R.id.pro, 3);
    sViewsWithIds.put(R.id.radioGroup, 4);
    sViewsWithIds.put(R.id.rvFonts, 5);
  }
  public final RadioButton importRadioButton;
  public final TextView mImportText;
  public final ImageView pro;
  public final RadioGroup radioGroup;
  public final RecyclerView rvFonts;
  public final FontHeaderBinding header;
  protected app.viewmodel.TextStyleViewModel viewmodel;
  public app.viewmodel.TextStyleViewModel getViewmodel() {
    return viewmodel;
  }

  public void setViewmodel(app.viewmodel.TextStyleViewModel viewmodel) {
    this.viewmodel = viewmodel;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  public TextStyleFragmentBinding(View root) {
    this(root, mapBindings(null, root, 7, null, sViewsWithIds));
  }

  private TextStyleFragmentBinding(View root, Object[] bindings) {
    super(null, root, 0);
    this.importRadioButton = (RadioButton) bindings[1];
    this.mImportText = (TextView) bindings[2];
    this.pro = (ImageView) bindings[3];
    this.radioGroup = (RadioGroup) bindings[4];
    this.rvFonts = (RecyclerView) bindings[5];
    // Found by id rather than by slot, because the include has no entry in sViewsWithIds.
    this.header = FontHeaderBinding.bind(root.findViewById(R.id.header));
    // The root tag is cleared and then set to this binding.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * DataBindingUtil chooses the class registered for text_style_fragment, and the result is cast
   * to this type.
   */
  public static TextStyleFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.text_style_fragment, parent, attachToParent);
  }
}
