/*
 * Looks up the poster editor's content views once, in the constructor, from the given root, and
 * keeps them in public final fields that the editor reads directly. No view is created or changed
 * here. Many fields are not looked up but assigned from another field, so several names refer to
 * one view object, and whatever is set through one name shows through all of them. Nothing is
 * checked: findViewById returns null for an id the layout lacks, and that null is stored.
 * ThumbHolder does the same for the thumbnail's two views.
 */
package layouts;

import android.view.View;
import com.brirevio.design.digital.businessadsmaker.R;

/**
 * The poster editor's content (layout stories_content, included by activity_stories): the page (zoom frame,
 * background, sticker page, QR frame), the option panels' navigation host, the top and bottom bars with their
 * buttons, the watermark, the layer list, the export progress and the video preview surface and timeline.
 * Written by hand like the generated view bindings: each view is looked up by id once. The editor code reaches
 * some views under a second name (zoomView, zoomSlider and motionSlider are the zoom frame; canvasLayout is the
 * canvas; stickerViewVasu and playerView are the sticker page; FRAGMENT_CONTENT and image are the page's background picture, fullLay the page; btnUndo is the export button (btnExport), which is
 * disabled until the template is placed; undoButton and redoButton are the undo and redo buttons, btnSticker and
 * btnBackground, which the undo steps show and hide; editParent is the option panels' navigation host).
 */
public class StoriesLayoutBinding {
  /**
   * The view passed to the constructor, which is also kept, cast, as makeCardLayout.
   */
  public final View root;
  /**
   * zoomView, zoomSlider and motionSlider hold this same object, so its scale and zoom listeners
   * are shared by all four names.
   */
  public final layouts.ZoomableLayout zoomLayout;
  /**
   * captureLayout, canvasLayout, fullLay and canvas are assigned from this field, so five names
   * refer to one FrameLayout.
   */
  public final android.widget.FrameLayout canvasView;
  /**
   * image and backgroundImage are assigned from this field, and FRAGMENT_CONTENT gets the same
   * view by a second lookup of this id.
   */
  public final android.widget.ImageView ivBackground;
  /**
   * stickerViewVasu and playerView are assigned from this field.
   */
  public final com.vasundhara.vision.stickerview.StickerView stickerView;
  public final android.view.SurfaceView surfaceView;
  public final android.widget.FrameLayout mQrFrame;
  public final android.view.View tagView;
  /**
   * navHost, navHostView and editParent are assigned from this field.
   */
  public final androidx.fragment.app.FragmentContainerView navHostContainer;
  /**
   * progressView is assigned from this field.
   */
  public final android.widget.ProgressBar progressBar;
  public final org.telegram.messenger.CustomVideoTimelinePlayView timelineView;
  public final androidx.recyclerview.widget.RecyclerView layersRecyclerView;
  public final android.widget.ImageView backButton;
  public final android.widget.TextView saveButton;
  public final android.widget.TextView actionButton;
  /**
   * Found by the export button's id, the same id btnExport uses, so btnUndo and btnExport are one
   * TextView.
   */
  public final android.widget.TextView btnUndo;
  public final android.widget.ImageView btnRedo;
  public final android.widget.ImageView btnPlay;
  public final android.widget.ImageView btnBack;
  /**
   * redoButton is assigned from this field, so code that hides redoButton hides this button.
   */
  public final android.widget.TextView btnBackground;
  /**
   * undoButton is assigned from this field, so code that hides undoButton hides this button.
   */
  public final android.widget.TextView btnSticker;
  public final android.widget.TextView btnText;
  public final android.widget.TextView btnSave;
  public final android.widget.TextView btnExport;
  public final android.widget.ImageView btnClose;
  public final android.widget.TextView btnDone;
  public final android.widget.TextView btnNext;
  public final android.widget.ImageView btnToggle;
  public final android.widget.ImageView ibRedo;
  public final android.widget.ImageView ivClose;
  public final android.widget.ImageView layerToggle;
  public final android.widget.TextView animationOptionButton;
  /**
   * imgWatermark is assigned from this field.
   */
  public final android.widget.ImageView watermarkView;
  public final android.widget.ImageView imgWatermark;
  public final android.widget.ImageView watermarkRemoveButton;
  public final android.view.View watermarkClickView;
  /**
   * rlWaterMarl is assigned from this field.
   */
  public final android.widget.FrameLayout rlWaterMark;
  public final android.widget.FrameLayout rlWaterMarlClick;
  public final android.widget.ImageView previewBg;
  public final android.widget.ImageView image;
  public final android.widget.ImageView FRAGMENT_CONTENT;
  public final android.widget.FrameLayout container;
  public final android.widget.FrameLayout editorContainer;
  public final androidx.cardview.widget.CardView mQrFrameCard;
  public final androidx.constraintlayout.widget.Guideline bottomGuideline;
  public final androidx.constraintlayout.widget.Guideline guideline;
  /**
   * Never looked up: the constructor assigns canvasView to it.
   */
  public final android.widget.FrameLayout captureLayout;
  public final android.widget.FrameLayout fullLay;
  public final android.view.View PROGRESS_LAYOUT_ID;
  public final android.view.View actionView;
  /**
   * animationView is assigned from this field.
   */
  public final android.view.View animationBar;
  public final android.view.View animationOverlay;
  public final android.view.View actionPanel;
  public final android.view.View topPanel;
  public final android.view.View optionsPanel;
  /**
   * bottomView is assigned from this field.
   */
  public final android.view.View bottomPanel;
  public final android.view.View animationLayout;
  public final android.view.View bottomToolbar;
  public final android.view.View contentView;
  public final android.view.View editParent;
  public final android.view.View editorControls;
  public final android.view.View headerLayout;
  /**
   * progressLayout is assigned from this field.
   */
  public final android.view.View layProgress;
  public final android.view.View loadingView;
  public final android.view.View progressing;
  public final android.view.View layoutMain;
  public final android.view.View overlayPanel;
  public final android.view.View overlayView;
  public final android.view.View panelMain;
  public final android.view.View previewPanel;
  public final android.view.View playButton;
  /**
   * previewCard is assigned from this field.
   */
  public final android.view.View previewContainer;
  public final android.view.View progressOverlay;
  public final android.view.View qrBackdrop;
  public final android.view.View qrContainer;
  public final android.view.View rlBottom;
  public final android.view.View rlSaveButtons;
  public final android.view.View rlTop;
  public final android.view.View stickerSheet;
  /**
   * topView is assigned from this field.
   */
  public final android.view.View topActionLayout;
  public final android.view.View backgroundView;
  public final android.view.View p;
  public final android.view.View previewLayer;
  public final android.view.View previewHint;
  /**
   * These three fields and the others down to the thumbnail field hold views already found above.
   * The constructor assigns them and never looks them up.
   */
  public final layouts.ZoomableLayout zoomView;
  public final layouts.ZoomableLayout zoomSlider;
  public final layouts.ZoomableLayout motionSlider;
  public final android.widget.FrameLayout canvasLayout;
  public final android.view.View previewCard;
  public final android.view.View animationView;
  public final android.view.View topView;
  public final android.view.View bottomView;
  public final android.widget.ProgressBar progressView;
  public final android.widget.ImageView backgroundImage;
  public final android.widget.FrameLayout rlWaterMarl;
  public final androidx.fragment.app.FragmentContainerView navHost;
  public final androidx.fragment.app.FragmentContainerView navHostView;
  public final com.vasundhara.vision.stickerview.StickerView stickerViewVasu;
  public final com.vasundhara.vision.stickerview.StickerView playerView;
  /** The undo/redo buttons, the progress layout and the canvas frame under the names the callbacks use. */
  public final android.widget.TextView undoButton;
  /**
   * Assigned from btnBackground. This is a different view from btnRedo and ibRedo, which are
   * looked up by their own ids.
   */
  public final android.widget.TextView redoButton;
  public final android.view.View progressLayout;
  public final android.widget.FrameLayout canvas;
  /** The content's root, the layout the draft restore clones its constraints from. */
  public final androidx.constraintlayout.widget.ConstraintLayout makeCardLayout;
  /** The thumbnail of the template being edited. */
  public final ThumbHolder thumbHolder;

  /** The template thumbnail: its card and picture. */
  public static final class ThumbHolder {
    /**
     * Either field is null if the root holds no view with the id. Nothing here checks for that.
     */
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.ImageView thumbImage;

    /**
     * Package-private, so only code in the layouts package can create one. It searches the same
     * root that the outer binding uses.
     */
    ThumbHolder(View root) {
      cardView = root.findViewById(R.id.stories_thumb_card);
      thumbImage = root.findViewById(R.id.stories_thumb_image);
    }
  }

  /**
   * Every lookup runs on the given root, so the layout must already be inflated into it when this
   * runs.
   */
  public StoriesLayoutBinding(View root) {
    this.root = root;
    // Throws ClassCastException if root is not a ConstraintLayout, so this binding can only wrap a
    // layout whose top element is one.
    makeCardLayout = (androidx.constraintlayout.widget.ConstraintLayout) root;
    zoomLayout = root.findViewById(R.id.stories_zoom_layout);
    canvasView = root.findViewById(R.id.stories_canvas_view);
    ivBackground = root.findViewById(R.id.stories_iv_background);
    stickerView = root.findViewById(R.id.stories_sticker_view);
    surfaceView = root.findViewById(R.id.stories_surface_view);
    // This is the only lookup whose id lacks the stories_ prefix, so renaming ids by that prefix
    // would miss it.
    mQrFrame = root.findViewById(R.id.mQrFrame);
    tagView = root.findViewById(R.id.stories_tag_view);
    navHostContainer = root.findViewById(R.id.stories_nav_host_container);
    progressBar = root.findViewById(R.id.stories_progress_bar);
    timelineView = root.findViewById(R.id.stories_timeline_view);
    layersRecyclerView = root.findViewById(R.id.stories_layers_recycler_view);
    backButton = root.findViewById(R.id.stories_back_button);
    saveButton = root.findViewById(R.id.stories_save_button);
    actionButton = root.findViewById(R.id.stories_action_button);
    // Uses the export id, so this lookup and btnExport's below resolve to the same view.
    btnUndo = root.findViewById(R.id.stories_btn_export);
    btnRedo = root.findViewById(R.id.stories_btn_redo);
    btnPlay = root.findViewById(R.id.stories_btn_play);
    btnBack = root.findViewById(R.id.stories_btn_back);
    btnBackground = root.findViewById(R.id.stories_btn_background);
    btnSticker = root.findViewById(R.id.stories_btn_sticker);
    btnText = root.findViewById(R.id.stories_btn_text);
    btnSave = root.findViewById(R.id.stories_btn_save);
    // A second lookup of the id btnUndo already used. It returns the same view.
    btnExport = root.findViewById(R.id.stories_btn_export);
    btnClose = root.findViewById(R.id.stories_btn_close);
    btnDone = root.findViewById(R.id.stories_btn_done);
    btnNext = root.findViewById(R.id.stories_btn_next);
    btnToggle = root.findViewById(R.id.stories_btn_toggle);
    ibRedo = root.findViewById(R.id.stories_ib_redo);
    ivClose = root.findViewById(R.id.stories_iv_close);
    layerToggle = root.findViewById(R.id.stories_layer_toggle);
    animationOptionButton = root.findViewById(R.id.stories_animation_option_button);
    watermarkView = root.findViewById(R.id.stories_watermark_view);
    // Assigned, not looked up, so imgWatermark and watermarkView are one ImageView.
    imgWatermark = watermarkView;
    watermarkRemoveButton = root.findViewById(R.id.stories_watermark_remove_button);
    watermarkClickView = root.findViewById(R.id.stories_watermark_click_view);
    rlWaterMark = root.findViewById(R.id.stories_rl_water_mark);
    rlWaterMarlClick = root.findViewById(R.id.stories_rl_water_marl_click);
    previewBg = root.findViewById(R.id.stories_preview_bg);
    // Looks up the background id again. findViewById returns the same first match it gave
    // ivBackground, so both fields hold one view.
    FRAGMENT_CONTENT = root.findViewById(R.id.stories_iv_background);
    container = root.findViewById(R.id.stories_container);
    editorContainer = root.findViewById(R.id.stories_editor_container);
    mQrFrameCard = root.findViewById(R.id.stories_m_qr_frame_card);
    bottomGuideline = root.findViewById(R.id.stories_bottom_guideline);
    guideline = root.findViewById(R.id.stories_guideline);
    // Reads canvasView, which was assigned above. Java rejects reading a blank final field by its
    // simple name before it is assigned, so this line must stay below that lookup.
    captureLayout = canvasView; // the design, as a draft's preview captures it
    PROGRESS_LAYOUT_ID = root.findViewById(R.id.stories_p_r_o_g_r_e_s_s__l_a_y_o_u_t__i_d);
    actionView = root.findViewById(R.id.stories_action_view);
    animationBar = root.findViewById(R.id.stories_animation_bar);
    animationOverlay = root.findViewById(R.id.stories_animation_overlay);
    actionPanel = root.findViewById(R.id.stories_action_panel);
    topPanel = root.findViewById(R.id.stories_top_panel);
    optionsPanel = root.findViewById(R.id.stories_options_panel);
    bottomPanel = root.findViewById(R.id.stories_bottom_panel);
    animationLayout = root.findViewById(R.id.stories_animation_layout);
    bottomToolbar = root.findViewById(R.id.stories_bottom_toolbar);
    contentView = root.findViewById(R.id.stories_content_view);
    editorControls = root.findViewById(R.id.stories_editor_controls);
    headerLayout = root.findViewById(R.id.stories_header_layout);
    layProgress = root.findViewById(R.id.stories_lay_progress);
    loadingView = root.findViewById(R.id.stories_loading_view);
    progressing = root.findViewById(R.id.stories_progressing);
    layoutMain = root.findViewById(R.id.stories_layout_main);
    overlayPanel = root.findViewById(R.id.stories_overlay_panel);
    overlayView = root.findViewById(R.id.stories_overlay_view);
    panelMain = root.findViewById(R.id.stories_panel_main);
    previewPanel = root.findViewById(R.id.stories_preview_panel);
    playButton = root.findViewById(R.id.stories_play_button);
    previewContainer = root.findViewById(R.id.stories_preview_container);
    progressOverlay = root.findViewById(R.id.stories_progress_overlay);
    qrBackdrop = root.findViewById(R.id.stories_qr_backdrop);
    qrContainer = root.findViewById(R.id.stories_qr_container);
    rlBottom = root.findViewById(R.id.stories_rl_bottom);
    rlSaveButtons = root.findViewById(R.id.stories_rl_save_buttons);
    rlTop = root.findViewById(R.id.stories_rl_top);
    stickerSheet = root.findViewById(R.id.stories_sticker_sheet);
    topActionLayout = root.findViewById(R.id.stories_top_action_layout);
    backgroundView = root.findViewById(R.id.stories_background_view);
    p = root.findViewById(R.id.stories_p);
    previewLayer = root.findViewById(R.id.stories_preview_layer);
    previewHint = root.findViewById(R.id.stories_preview_hint);
    // The same ordering rule holds for every alias from here on: each copies a field set earlier
    // in this constructor, so these lines must stay below the lookups they copy.
    zoomView = zoomLayout;
    zoomSlider = zoomLayout;
    motionSlider = zoomLayout;
    canvasLayout = canvasView;
    previewCard = previewContainer;
    animationView = animationBar;
    topView = topActionLayout;
    bottomView = bottomPanel;
    progressView = progressBar;
    backgroundImage = ivBackground;
    rlWaterMarl = rlWaterMark;
    // navHost, navHostView and editParent all take navHostContainer, so changing that one lookup
    // moves all three names.
    navHost = navHostContainer;
    navHostView = navHostContainer;
    editParent = navHostContainer;
    image = ivBackground;
    fullLay = canvasView;
    stickerViewVasu = stickerView;
    playerView = stickerView;
    // undoButton takes btnSticker and redoButton takes btnBackground, not btnUndo or btnRedo.
    // Hiding undoButton therefore hides the sticker button.
    undoButton = btnSticker;
    redoButton = btnBackground;
    progressLayout = layProgress;
    canvas = canvasView;
    // Built last, from the same root, so its lookups also see the fully inflated layout.
    thumbHolder = new ThumbHolder(root);
  }
}
