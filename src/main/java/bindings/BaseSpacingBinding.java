package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.lifecycle.LifecycleOwner;
import com.brirevio.design.digital.businessadsmaker.R;
import viewmodel.SpacingViewModel;

/**
 * The text spacing panel (layout fragment_spacing): the header with its done button, and three sliders with - and
 * + (the stepped slider, letter spacing, line spacing). Written by hand like the generated bindings: the buttons
 * call the panel's onClick, a slider moved by hand sets its value in the view model, and the letter and line
 * sliders follow the view model's positions once a lifecycle owner is set.
 */
public class BaseSpacingBinding {
  /** The header row: its done button. */
  public static final class Header {
    public final View root;
    public final ImageView done;

    Header(View root) {
      this.root = root;
      done = root.findViewById(R.id.spacing_done);
    }
  }

  public final View root;
  public final Header header;
  public final View minusProgress;
  public final SeekBar lineSeekBar;
  public final View plusProgress;
  public final View minusLatter;
  public final SeekBar seekBar;
  public final View plusLatter;
  public final View minusLine;
  public final SeekBar seekBarLine;
  public final View plusLine;
  private SpacingViewModel viewModel;
  private LifecycleOwner lifecycleOwner;
  private boolean observing;

  public BaseSpacingBinding(View root) {
    this.root = root;
    header = new Header(root.findViewById(R.id.spacing_header));
    minusProgress = root.findViewById(R.id.spacing_minus_progress);
    lineSeekBar = root.findViewById(R.id.spacing_line_seek_bar);
    plusProgress = root.findViewById(R.id.spacing_plus_progress);
    minusLatter = root.findViewById(R.id.spacing_minus_latter);
    seekBar = root.findViewById(R.id.spacing_seek_bar);
    plusLatter = root.findViewById(R.id.spacing_plus_latter);
    minusLine = root.findViewById(R.id.spacing_minus_line);
    seekBarLine = root.findViewById(R.id.spacing_seek_bar_line);
    plusLine = root.findViewById(R.id.spacing_plus_line);
    View.OnClickListener click = v -> {
      if (viewModel != null && viewModel.getFragment() != null) viewModel.getFragment().onClick(v);
    };
    for (View button : new View[] {header.done, minusProgress, plusProgress, minusLatter, plusLatter, minusLine, plusLine}) {
      button.setOnClickListener(click);
    }
    lineSeekBar.setOnSeekBarChangeListener(new Slider(0));
    seekBar.setOnSeekBarChangeListener(new Slider(1));
    seekBarLine.setOnSeekBarChangeListener(new Slider(2));
  }

  /** A slider moved by hand: 0 the stepped slider's raw position, 1 letter spacing, 2 line spacing. */
  private final class Slider implements SeekBar.OnSeekBarChangeListener {
    private final int kind;

    Slider(int kind) {
      this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
      if (!fromUser || viewModel == null) return;
      if (kind == 0) viewModel.getSeekProgress().setValue(progress);
      else if (kind == 1) viewModel.onLetterProgress(progress);
      else viewModel.onLineProgress(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
  }

  public View getRoot() {
    return root;
  }

  public SpacingViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(SpacingViewModel viewModel) {
    this.viewModel = viewModel;
    observe();
  }

  public LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner;
  }

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
    observe();
  }

  /** Once both are set: the letter and line sliders show the view model's positions. */
  private void observe() {
    if (observing || viewModel == null || lifecycleOwner == null) return;
    observing = true;
    viewModel.getLetterProgress().observe(lifecycleOwner, p -> { if (p != null) seekBar.setProgress(p); });
    viewModel.getLineProgress().observe(lifecycleOwner, p -> { if (p != null) seekBarLine.setProgress(p); });
  }

  public static BaseSpacingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_spacing, parent, false);
    if (attachToParent) parent.addView(root);
    return new BaseSpacingBinding(root);
  }

  public static BaseSpacingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
