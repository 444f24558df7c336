/*
 * Looks up the editor's views by id once, at construction, and exposes them through nested holder
 * classes. The constructor builds one Content, which builds the Downloading and DownloadProgress
 * holders. It then publishes that same Content under three fields and its Downloading under a
 * fourth, so every alias points at the same objects. Each lookup runs against the single root
 * rather than a sub-view, so ids must be unique across the whole layout. Nothing is read again
 * after construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.design.digital.businessadsmaker.R;

/**
 * The video editor's screen (layout activity_video_story): the video and sticker pages, the option panels' host,
 * the top bar, play / undo / redo / layers / export, the timeline texts, the panels and cards for downloads, QR and
 * layers, and the bottom sheet. Written by hand like the generated view bindings. The content is reached as
 * layoutContent and content; undoButton and redoButton are the undo and redo buttons.
 */
public class ActivityVideoStoryBinding {
  /**
   * The inflated layout's root, which every holder below searches.
   */
  public final View root;
  public final Content layoutContent;
  public final Content content;
  /**
   * Holds only the sheet's root view, found by its id in the editor root.
   */
  public final Sheet bottomSheet;
  /** The template download card (its thumbnail and the card), under the name the download steps use. */
  public final Downloading downloadLayout;
  /** The content under the name the download steps use. */
  public final Content contentBinding;

  /** The bottom sheet's root view. */
  public static final class Sheet {
    /**
     * Null if the layout has no view with the sheet's id, since findViewById returns null on a
     * miss.
     */
    public final View root;

    Sheet(View root) {
      this.root = root;
    }
  }

  /** The picture of a template being downloaded. */
  public static final class Downloading {
    public final androidx.cardview.widget.CardView cardThumb;
    public final android.widget.ImageView imgThumb;
    /** The download card itself. */
    public final androidx.cardview.widget.CardView cardView;

    /**
     * Searches the whole editor root. cardView uses the same id as Content.cardDownload, so both
     * fields name one view.
     */
    Downloading(View root) {
      cardThumb = root.findViewById(R.id.video_card_thumb);
      imgThumb = root.findViewById(R.id.video_img_thumb);
      cardView = root.findViewById(R.id.video_card_download);
    }
  }

  /** The template download's progress: the circle and the percentage under it. */
  public static final class DownloadProgress {
    /**
     * The holder has no view of its own, and both fields are found in the editor root like the
     * rest.
     */
    public final com.brirevio.design.digital.businessadsmaker.widgets.ProgressView progressHolder;
    public final android.widget.TextView textProgress;

    /**
     * Only Content builds this holder, and it exposes it as progressLayout.
     */
    DownloadProgress(View root) {
      progressHolder = root.findViewById(R.id.video_download_progress);
      textProgress = root.findViewById(R.id.video_download_text);
    }
  }

  /** The editor's content. */
  public static final class Content {
    public final android.widget.FrameLayout layoutVideoContainer;
    public final android.view.SurfaceView surfaceView;
    public final android.widget.FrameLayout layoutStickerContainer;
    public final com.vasundhara.vision.stickerview.StickerView stickerView;
    public final com.xiaopo.flying.sticker.StickerView flyingStickerView;
    public final androidx.fragment.app.FragmentContainerView navHostFragment;
    public final android.widget.ImageButton btnBack;
    public final android.widget.ImageButton btnClose;
    public final android.widget.ImageButton btnUndo;
    public final android.widget.ImageButton btnRedo;
    public final android.widget.ImageButton btnPlayPause;
    public final android.widget.ImageButton btnLayers;
    public final android.widget.ImageButton btnPanel;
    public final android.widget.ImageButton btnEdit;
    public final android.widget.TextView btnPremium;
    public final android.widget.ImageButton btnExport;
    public final android.widget.TextView btnAction;
    public final android.widget.TextView txtCurrentDuration;
    public final android.widget.TextView txtTotalDuration;
    public final android.widget.TextView durationText;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ProgressBar exportProgress;
    public final android.widget.ProgressBar loadingBar;
    public final android.widget.FrameLayout loadingView;
    public final androidx.cardview.widget.CardView cardLayers;
    public final androidx.recyclerview.widget.RecyclerView rvLayers;
    public final androidx.cardview.widget.CardView cardPanel;
    public final androidx.cardview.widget.CardView panelCard;
    public final android.widget.ImageButton panelButton;
    public final androidx.cardview.widget.CardView cardContainer;
    /**
     * Same view as Downloading.cardView, found by the same id.
     */
    public final androidx.cardview.widget.CardView cardDownload;
    public final androidx.cardview.widget.CardView mQrFramesCard;
    public final android.widget.FrameLayout layoutFrame;
    public final android.widget.FrameLayout fragmentContainer;
    public final android.widget.FrameLayout layoutContainer;
    public final android.widget.FrameLayout contentLayout;
    public final android.view.View viewTop;
    public final android.view.View viewBottom;
    /**
     * Copies of the btnUndo and btnRedo references, not separate views.
     */
    public final android.widget.ImageButton undoButton;
    public final android.widget.ImageButton redoButton;
    public final android.widget.FrameLayout recentFrame;
    public final Downloading layoutDownloading;
    public final DownloadProgress progressLayout;

    Content(View root) {
      layoutVideoContainer = root.findViewById(R.id.video_layout_video_container);
      surfaceView = root.findViewById(R.id.video_surface_view);
      layoutStickerContainer = root.findViewById(R.id.video_layout_sticker_container);
      stickerView = root.findViewById(R.id.video_sticker_view);
      flyingStickerView = root.findViewById(R.id.video_flying_sticker_view);
      navHostFragment = root.findViewById(R.id.video_nav_host_fragment);
      btnBack = root.findViewById(R.id.video_btn_back);
      btnClose = root.findViewById(R.id.video_btn_close);
      btnUndo = root.findViewById(R.id.video_btn_undo);
      btnRedo = root.findViewById(R.id.video_btn_redo);
      btnPlayPause = root.findViewById(R.id.video_btn_play_pause);
      btnLayers = root.findViewById(R.id.video_btn_layers);
      btnPanel = root.findViewById(R.id.video_btn_panel);
      btnEdit = root.findViewById(R.id.video_btn_edit);
      btnPremium = root.findViewById(R.id.video_btn_premium);
      btnExport = root.findViewById(R.id.video_btn_export);
      btnAction = root.findViewById(R.id.video_btn_action);
      txtCurrentDuration = root.findViewById(R.id.video_txt_current_duration);
      txtTotalDuration = root.findViewById(R.id.video_txt_total_duration);
      durationText = root.findViewById(R.id.video_duration_text);
      progressBar = root.findViewById(R.id.video_progress_bar);
      exportProgress = root.findViewById(R.id.video_export_progress);
      loadingBar = root.findViewById(R.id.video_loading_bar);
      loadingView = root.findViewById(R.id.video_loading_view);
      cardLayers = root.findViewById(R.id.video_card_layers);
      rvLayers = root.findViewById(R.id.video_rv_layers);
      cardPanel = root.findViewById(R.id.video_card_panel);
      panelCard = root.findViewById(R.id.video_panel_card);
      panelButton = root.findViewById(R.id.video_panel_button);
      cardContainer = root.findViewById(R.id.video_card_container);
      cardDownload = root.findViewById(R.id.video_card_download);
      mQrFramesCard = root.findViewById(R.id.video_m_qr_frames_card);
      // Unlike its neighbours, this id has no video_ prefix, and recentFrame below is another name
      // for this frame.
      layoutFrame = root.findViewById(R.id.mQrFrames);
      fragmentContainer = root.findViewById(R.id.video_fragment_container);
      layoutContainer = root.findViewById(R.id.video_layout_container);
      contentLayout = root.findViewById(R.id.video_content_layout);
      viewTop = root.findViewById(R.id.video_view_top);
      viewBottom = root.findViewById(R.id.video_view_bottom);
      // The aliases copy references already found above, and being final they stay equal to
      // btnUndo and btnRedo for the object's life.
      undoButton = btnUndo;
      redoButton = btnRedo;
      recentFrame = layoutFrame;
      // Both holders are given the same root, so their ids are searched across the whole layout,
      // not within a sub-view.
      layoutDownloading = new Downloading(root);
      progressLayout = new DownloadProgress(root);
    }
  }

  public ActivityVideoStoryBinding(View root) {
    this.root = root;
    // One Content instance serves layoutContent, content and contentBinding, so the three can be
    // used interchangeably.
    layoutContent = new Content(root);
    content = layoutContent;
    contentBinding = layoutContent;
    bottomSheet = new Sheet(root.findViewById(R.id.video_bottom_sheet));
    // Read from the Content just built, so this is the same Downloading instance as
    // layoutContent.layoutDownloading.
    downloadLayout = layoutContent.layoutDownloading;
  }

  /**
   * Returns the view the constructor stored, not a fresh lookup.
   */
  public View getRoot() {
    return root;
  }

  /**
   * With no parent, the root gets no layout params from one until the caller adds it somewhere.
   */
  public static ActivityVideoStoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVideoStoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching still lets the inflater build layout params from the
    // root's XML attributes. Attaching only in the next step keeps the returned view the layout's
    // own root; inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_video_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built after any attachment, and its lookups search from root down either way.
    return new ActivityVideoStoryBinding(root);
  }
}
