package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.lifecycle.LifecycleOwner;
import com.brirevio.design.digital.businessadsmaker.R;
import viewmodel.RotationViewModel;

/**
 * The 3D rotation panel (layout fragment_rotation): the header with its done button, and a slider with - and +
 * for each axis. Written by hand like the generated bindings: the buttons call the panel's onClick, a slider moved
 * by hand sets the turn in the view model, and the sliders follow the view model's positions once a lifecycle
 * owner is set.
 */
public class BaseRotationBinding {
  /** The header row: its done button. */
  public static final class Header {
    public final View root;
    public final ImageView done;

    Header(View root) {
      this.root = root;
      done = root.findViewById(R.id.rotation_done);
    }
  }

  public final View root;
  public final Header header;
  public final View minusX;
  public final SeekBar xSeekBar;
  public final View plusX;
  public final View minusY;
  public final SeekBar ySeekBar;
  public final View plusY;
  private RotationViewModel viewModel;
  private LifecycleOwner lifecycleOwner;
  private boolean observing;

  public BaseRotationBinding(View root) {
    this.root = root;
    header = new Header(root.findViewById(R.id.rotation_header));
    minusX = root.findViewById(R.id.rotation_minus_x);
    xSeekBar = root.findViewById(R.id.rotation_x_seek_bar);
    plusX = root.findViewById(R.id.rotation_plus_x);
    minusY = root.findViewById(R.id.rotation_minus_y);
    ySeekBar = root.findViewById(R.id.rotation_y_seek_bar);
    plusY = root.findViewById(R.id.rotation_plus_y);
    View.OnClickListener click = v -> {
      if (viewModel != null && viewModel.getFragment() != null) viewModel.getFragment().onClick(v);
    };
    header.done.setOnClickListener(click);
    minusX.setOnClickListener(click);
    plusX.setOnClickListener(click);
    minusY.setOnClickListener(click);
    plusY.setOnClickListener(click);
    xSeekBar.setOnSeekBarChangeListener(new Slider(true));
    ySeekBar.setOnSeekBarChangeListener(new Slider(false));
  }

  /** A slider moved by hand turns the sticker about its axis. */
  private final class Slider implements SeekBar.OnSeekBarChangeListener {
    private final boolean isX;

    Slider(boolean isX) {
      this.isX = isX;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      if (!fromUser || viewModel == null) return;
      if (isX) viewModel.onProgressX(progress);
      else viewModel.onProgressY(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
  }

  public View getRoot() {
    return root;
  }

  public RotationViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(RotationViewModel viewModel) {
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

  /** Once both are set: the sliders show the view model's positions. */
  private void observe() {
    if (observing || viewModel == null || lifecycleOwner == null) return;
    observing = true;
    viewModel.getProgressX().observe(lifecycleOwner, p -> { if (p != null) xSeekBar.setProgress(p); });
    viewModel.getProgressY().observe(lifecycleOwner, p -> { if (p != null) ySeekBar.setProgress(p); });
  }

  public static BaseRotationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rotation, parent, false);
    if (attachToParent) parent.addView(root);
    return new BaseRotationBinding(root);
  }

  public static BaseRotationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
