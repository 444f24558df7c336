/*
 * Concrete size panel binding that connects the views to the view model in both directions. Clicks
 * on minus, plus, back and done go to the view model's click listener, and slider moves go to
 * onProgressChanged. In the other direction, executeBindings registers LiveData observers once a
 * view model and a lifecycle owner are both present. Those observers push progress into the slider
 * and values into the text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.lifecycle.LifecycleOwner;
import com.brirevio.design.digital.businessadsmaker.R;

/**
 * The text_size_fragment layout, bound from its root view: its views are collected by id. As the generated binding,
 * the buttons call the view model's click listener (the panel), the slider reports its moves to the view model, and
 * the slider and the value follow the view model's progress and value.
 */
public class TextSizeFragmentBinding extends app.ui.binding.TextSizeBinding {
  /**
   * The private constructor casts slots 1 to 4, in this order.
   */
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

  /**
   * Set once the observers are registered and never cleared, so observers are added at most once
   * per binding; a later view model or owner is not observed.
   */
  private boolean observing;

  @Override
  public void setViewModel(app.editor.options.TextSizeViewModel viewModel) {
    super.setViewModel(viewModel);
    // Reads the current model at click time; with no model or no click listener, the click is
    // dropped.
    View.OnClickListener click = v -> {
      if (this.viewModel != null && this.viewModel.getClickListener() != null) this.viewModel.getClickListener().onClick(v);
    };
    for (View button : new View[] {ivMinus, ivPlus, toolbar.ivBack, toolbar.ivDone}) button.setOnClickListener(click);
    progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is false when the change comes from setProgress, as in the progress observer
        // below, so the view model can tell its own updates from the user's drags.
        if (TextSizeFragmentBinding.this.viewModel != null) TextSizeFragmentBinding.this.viewModel.onProgressChanged(progress, fromUser);
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {}

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {}
    });
  }

  @Override
  protected void executeBindings() {
    super.executeBindings();
    LifecycleOwner owner = getLifecycleOwner();
    // Returns early until both a view model and an owner exist. For example, calling setViewModel
    // before setLifecycleOwner gives no observers on that pass; they attach on a later pass once
    // the owner is set.
    if (viewModel == null || owner == null || observing) return;
    observing = true;
    viewModel.getSeekProgress().observe(owner, progress -> { if (progress != null) progressBar.setProgress(progress); });
    // The int and the float value both write tvValue, so whichever emits last is shown; a float of
    // 1.5 arriving after an int of 12 leaves "1.5".
    viewModel.getIntValue().observe(owner, value -> { if (value != null) tvValue.setText(String.valueOf(value)); });
    viewModel.getFloatValue().observe(owner, value -> { if (value != null) tvValue.setText(String.valueOf(value)); });
  }
}
