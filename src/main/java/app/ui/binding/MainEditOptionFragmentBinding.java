/*
 * Binds the main edit options panel. The constructor stores the eleven collected TextViews.
 * setViewModel later installs one shared click listener on the nine buttons, which forwards each
 * tap to the view model's click listener. Until setViewModel runs, this class gives the buttons no
 * listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.brirevio.design.digital.businessadsmaker.R;

/** The main_edit_option_fragment layout, bound from its root view: its views are collected by id. */
public class MainEditOptionFragmentBinding extends MappedBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btnAddAnim, 1);
    sViewsWithIds.put(R.id.btnAddPhoto, 2);
    sViewsWithIds.put(R.id.btnAddText, 3);
    sViewsWithIds.put(R.id.btnGallery, 4);
    sViewsWithIds.put(R.id.btnGraphics, 5);
    sViewsWithIds.put(R.id.btnMotion, 6);
    sViewsWithIds.put(R.id.btnQrCode, 7);
    sViewsWithIds.put(R.id.btnRecent, 8);
    sViewsWithIds.put(R.id.btnVideo, 9);
    sViewsWithIds.put(R.id.textView31, 10);
    sViewsWithIds.put(R.id.textView32, 11);
  }
  public final TextView btnAddAnim;
  public final TextView btnAddPhoto;
  public final TextView btnAddText;
  public final TextView btnGallery;
  public final TextView btnGraphics;
  public final TextView btnMotion;
  public final TextView btnQrCode;
  public final TextView btnRecent;
  public final TextView btnVideo;
  /** The labels shown with the graphics / motion and the animation buttons. */
  public final TextView textView31;
  public final TextView textView32;
  protected editor.MainEditViewModel viewModel;

  public editor.MainEditViewModel getViewModel() {
    return viewModel;
  }

  /** The buttons call the view model's click listener (the main options panel). */
  public void setViewModel(editor.MainEditViewModel viewModel) {
    // No invalidateAll here: only listeners change, and a MappedBinding pass would only clear the
    // flag.
    this.viewModel = viewModel;
    // The lambda reads this.viewModel when the tap happens, so a later setViewModel call takes
    // effect. A null model or a null click listener makes the tap a no-op.
    View.OnClickListener click = v -> {
      editor.MainEditViewModel model = this.viewModel;
      if (model != null && model.getClickListener() != null) model.getClickListener().onClick(v);
    };
    // textView31 and textView32 are left out of this array and get no listener.
    for (View button : new View[] {btnAddAnim, btnAddPhoto, btnAddText, btnGallery, btnGraphics, btnMotion, btnQrCode,
        btnRecent, btnVideo}) {
      button.setOnClickListener(click);
    }
  }

  public MainEditOptionFragmentBinding(View root) {
    // Twelve slots: the root at 0 and the eleven ids at 1 to 11, read back in the same order by
    // the private constructor.
    this(root, mapBindings(null, root, 12, null, sViewsWithIds));
  }

  private MainEditOptionFragmentBinding(View root, Object[] bindings) {
    super(null, root, 0);
    this.btnAddAnim = (TextView) bindings[1];
    this.btnAddPhoto = (TextView) bindings[2];
    this.btnAddText = (TextView) bindings[3];
    this.btnGallery = (TextView) bindings[4];
    this.btnGraphics = (TextView) bindings[5];
    this.btnMotion = (TextView) bindings[6];
    this.btnQrCode = (TextView) bindings[7];
    this.btnRecent = (TextView) bindings[8];
    this.btnVideo = (TextView) bindings[9];
    this.textView31 = (TextView) bindings[10];
    this.textView32 = (TextView) bindings[11];
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static MainEditOptionFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil builds the binding for main_edit_option_fragment through the app's data
    // binder mapper. When attachToParent is true, the root is also added to parent.
    return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.main_edit_option_fragment, parent, attachToParent);
  }
}
