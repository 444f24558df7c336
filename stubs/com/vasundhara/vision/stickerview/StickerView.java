// Stand-in for the sticker view library's com.vasundhara.vision.stickerview.StickerView: the page that holds the image and
// text stickers (app.sticker.StickerItemView, which move, scale and turn themselves under touch). It adds and removes
// stickers, keeps which one is selected, keeps the undo and redo steps and puts them back, and draws the centre guide lines.
package com.vasundhara.vision.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import app.sticker.BaseImageSticker;
import app.sticker.BaseTextSticker;
import app.sticker.StickerItemView;
import app.sticker.TextEffect;
import com.bumptech.glide.Glide;
import com.vasundhara.vision.stickerview.model.ShapeDetailModel;
import com.vasundhara.vision.stickerview.model.StickerDataModel;
import com.vasundhara.vision.stickerview.model.UndoRedoModel;
import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class StickerView extends FrameLayout {

    /** The centre guide lines drawn over the stickers while one is dragged near the middle. */
    public static class GuideLineView extends View {
        public boolean showLines;
        boolean vertical;
        boolean horizontal;
        private final View owner;

        GuideLineView(Context context, View owner) {
            super(context);
            this.owner = owner;
        }

        @Override
        public void invalidate() {
            super.invalidate();
            if (owner != null) owner.invalidate();
        }
    }

    /** The selected sticker, or null. */
    public StickerItemView mSticker;
    /** The sticker selected last, kept after the selection is cleared. */
    public StickerItemView mTempSticker;
    /** The sticker whose icons are showing. */
    public StickerItemView mActiveSticker;
    /** The sticker selected last, which the option panels change (kept after the selection is cleared). */
    public StickerItemView mOldSticker;
    public float mZoomLayoutScale = 1f;
    /** True while an undo or redo step is being put back, so that the stickers record nothing. */
    public boolean mIsUndoRedo;
    public int mColor;
    public int mGradientColor;
    public final GuideLineView mGuideLineView;
    /** The overlay that shows with the active sticker's icons (the guide lines). */
    public final View mLayout;

    private final Deque<UndoRedoModel[]> undoSteps = new ArrayDeque<>();
    private final Deque<UndoRedoModel[]> redoSteps = new ArrayDeque<>();
    private UndoRedoModel lastModel;
    private OnUndoRedoListener undoRedoListener;
    private final Paint linePaint = new Paint();
    private Function1<Float, Unit> onStickerScale;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mGuideLineView = new GuideLineView(context, this);
        mLayout = mGuideLineView;
        linePaint.setColor(Color.MAGENTA);
        linePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    // ----- stickers -----

    public List<View> getStickers() {
        List<View> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof StickerItemView) list.add(getChildAt(i));
        }
        return list;
    }

    /** The same list as getStickers. */
    public List<View> getSticker() {
        return getStickers();
    }

    public StickerItemView getMSticker() {
        return mSticker;
    }

    public StickerItemView getCurrentSticker() {
        return mSticker != null ? mSticker : mTempSticker;
    }

    /** The picture of the current sticker (null for a text sticker or no sticker). */
    public BaseImageSticker getSelectedView() {
        StickerItemView s = getCurrentSticker();
        return s != null ? s.getBaseImageSticker() : null;
    }

    /** The text of the current sticker (null for an image sticker or no sticker). */
    public BaseTextSticker getTextStickerOrNull() {
        StickerItemView s = getCurrentSticker();
        return s != null ? s.getTextStickerOrNull() : null;
    }

    /** Whether the current sticker is a text sticker. */
    public boolean isTextSticker() {
        StickerItemView s = getCurrentSticker();
        return s != null && s.isTextSticker();
    }

    /** The opacity (0-255) the current sticker ends its last change with; 255 with no sticker. */
    public int getNewAlpha() {
        StickerItemView s = getCurrentSticker();
        return s != null ? s.getNewAlpha() : 255;
    }

    /** The picture of the current image sticker, as the size and blur tools ask it. */
    public BaseImageSticker getCurrentImageSticker() {
        return getSelectedView();
    }

    /** Hears a text sticker's text size while a finger scales it; every sticker of the page gets it. */
    public Function1<Float, Unit> getMOnStickerScale() {
        return onStickerScale;
    }

    public void setMOnStickerScale(Function1<Float, Unit> listener) {
        onStickerScale = listener;
        for (View v : getStickers()) ((StickerItemView) v).setMOnStickerScale(listener);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof StickerItemView && onStickerScale != null) ((StickerItemView) child).setMOnStickerScale(onStickerScale);
    }

    public boolean hasTextSticker() {
        StickerItemView s = getCurrentSticker();
        return s != null && s.isTextSticker();
    }

    public boolean hasImageSticker() {
        StickerItemView s = getCurrentSticker();
        return s != null && s.hasBaseImageSticker();
    }

    public boolean hasBaseImageSticker() {
        return hasImageSticker();
    }

    /** Adds a picture file as an image sticker, 40% of the page wide, in the middle of the page, and selects it. */
    public void addImage(String path, String name) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return;
        BaseImageSticker image = new BaseImageSticker(getContext());
        image.setImageBitmap(bitmap);
        image.setTag(name);
        image.setLoadedPath(path);
        image.setCategoryName(name);
        int width = Math.max(1, (getWidth() > 0 ? getWidth() : bitmap.getWidth()) * 2 / 5);
        int height = Math.max(1, width * bitmap.getHeight() / bitmap.getWidth());
        StickerItemView sticker = new StickerItemView(getContext());
        sticker.setStrPath(path);
        frame(sticker, width, height);
        sticker.addImageSticker(image, width, height, true, false, 40L, false, () -> Unit.INSTANCE);
        place(sticker, width, height);
    }

    /** Adds an editable text sticker with this text, in the text sticker's own colour and font, in the middle of the page and selects it. */
    public void addTextSticker(String text) {
        AutoResizingTextView textView = new AutoResizingTextView(getContext());
        textView.setText(text);
        textView.setTextColor(textView.getMTextColor());
        textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), textView.getMFontName()));
        StickerItemView sticker = new StickerItemView(getContext());
        sticker.setStrPath(text);
        sticker.setEditable(true);
        frame(sticker, 0, 0);
        sticker.addTextSticker(textView, 0, 0, true, false, () -> Unit.INSTANCE);
        place(sticker, getWidth() / 2, getHeight() / 8);
    }

    /**
     * Adds a template or draft image sticker: the picture at path (a file or a URL) in a width x height box at x, y, as
     * the index-th layer (or on top); onAdded is told the new sticker.
     */
    public void addImageSticker(String path, int width, int height, float x, float y, Object editable, Object blur,
                                ShapeDetailModel shape, Object porter, Object scaleType, String porterShape, Object index,
                                boolean select, Function1<? super StickerItemView, ?> onAdded) {
        BaseImageSticker image = new BaseImageSticker(getContext());
        image.setTag(path);
        image.setLoadedPath(path);
        image.setPortShape(porterShape);
        if (blur instanceof Number) image.setBlurImage(((Number) blur).intValue());
        if (shape != null && shape.getType() != null) {
            image.setShapeType(shape.getType());
            image.setShapeColor(shape.getColor());
            image.setCororner(new float[] {shape.getLeftTop(), shape.getRightTop(), shape.getLeftBottom(), shape.getRightBottom()});
        }
        Glide.with(getContext()).load(path).into(image);
        StickerItemView sticker = new StickerItemView(getContext());
        sticker.setStrPath(path);
        sticker.setEditable(!Boolean.FALSE.equals(editable));
        frame(sticker, width, height);
        sticker.addImageSticker(image, width, height, true, false, 40L, false, () -> Unit.INSTANCE);
        insert(sticker, x, y, index, select, onAdded);
    }

    /** As addText: a draft's text sticker. */
    public void addTextSticker(String text, Typeface typeface, int width, int height, float x, float y, int color,
                               String fontName, Object align, Object bold, Object italic, Object lineSpacing,
                               Object letterSpacing, Object editable, Object effect, Object index, Object underLine,
                               boolean select, Object shader, Function1<? super StickerItemView, ?> onAdded) {
        addText(text, typeface, width, height, x, y, color, fontName, align, bold, italic, lineSpacing, letterSpacing,
                editable, effect, index, underLine, select, shader, onAdded);
    }

    /**
     * Adds a template text sticker: the text in this font, colour, alignment, style, spacing and effect in a width x height box
     * at x, y, as the index-th layer (or on top); onAdded is told the new sticker.
     */
    public void addText(String text, Typeface typeface, int width, int height, float x, float y, int color,
                        String fontName, Object align, Object bold, Object italic, Object lineSpacing,
                        Object letterSpacing, Object editable, Object effect, Object index, Object underLine,
                        boolean select, Object shader, Function1<? super StickerItemView, ?> onAdded) {
        AutoResizingTextView textView = new AutoResizingTextView(getContext());
        textView.setText(text);
        if (typeface != null) textView.setTypeface(typeface);
        textView.setTextColor(color);
        textView.setMFontName(fontName);
        if (align != null) textView.setMTextAlignment(align.toString());
        textView.setBold(Boolean.TRUE.equals(bold));
        textView.setItalic(Boolean.TRUE.equals(italic));
        underline(textView, Boolean.TRUE.equals(underLine));
        textView.setLineSpacing(number(lineSpacing));
        textView.setLettersSpacing(number(letterSpacing));
        textView.setLetterSpacing(number(letterSpacing));
        if (shader instanceof android.graphics.Shader) textView.setMShader((android.graphics.Shader) shader);
        // A curve is set by the caller's own curve step, once the text has its size (its bend is measured then).
        for (TextEffect each : TextEffect.values()) if (each.name().equals(effect) && each != TextEffect.CURVE) textView.setTextEffect(each);
        StickerItemView sticker = new StickerItemView(getContext());
        sticker.setStrPath(text == null ? "" : text);
        sticker.setEditable(!Boolean.FALSE.equals(editable));
        frame(sticker, width, height);
        sticker.addTextSticker(textView, width, height, true, false, () -> Unit.INSTANCE);
        insert(sticker, x, y, index, select, onAdded);
    }

    /** The text's underline, drawn by its paint as the Format panel sets it. */
    private static void underline(BaseTextSticker text, boolean on) {
        text.setUnderLine(on);
        text.setPaintFlags(on ? text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG : text.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
    }

    private static float number(Object value) {
        if (value instanceof Number) return ((Number) value).floatValue();
        try {
            return value == null ? 0f : Float.parseFloat(value.toString());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /** A sticker of a given content size is framed by its icons: its own size is set before its content is. */
    private static void frame(StickerItemView sticker, int width, int height) {
        int icon = (int) sticker.getMIconSize();
        sticker.setLayoutParams(width > 0 ? new LayoutParams(width + icon, height + icon)
            : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void insert(StickerItemView sticker, float x, float y, Object index, boolean select,
                        Function1<? super StickerItemView, ?> onAdded) {
        int at = index instanceof Number ? ((Number) index).intValue() : -1;
        LayoutParams params = sticker.getLayoutParams() != null ? (LayoutParams) sticker.getLayoutParams()
            : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (at >= 0 && at <= getChildCount()) addView(sticker, at, params); else addView(sticker, params);
        sticker.setX(x);
        sticker.setY(y);
        // The sticker sets itself up in two posted steps (its frame, then its text fitted to its box): it is selected
        // and reported after both, so the host lays out the texts at their fitted size; one left unselected hides its
        // frame and handles (a new sticker starts selected).
        post(() -> post(() -> {
            if (select) selectSticker(sticker); else sticker.deselectAndHideBorder();
            if (getContext() instanceof StickerListener) ((StickerListener) getContext()).onStickerAdded(sticker);
            if (onAdded != null) onAdded.invoke(sticker);
        }));
    }

    private void place(StickerItemView sticker, int width, int height) {
        addView(sticker, sticker.getLayoutParams() != null ? sticker.getLayoutParams()
            : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        sticker.setX((getWidth() - width) / 2f);
        sticker.setY((getHeight() - height) / 2f);
        addUndoRedo(snapshot(sticker, false, false), snapshot(sticker, false, true));
        selectSticker(sticker);
        if (getContext() instanceof StickerListener) ((StickerListener) getContext()).onStickerAdded(sticker);
    }

    /** Removes the sticker, as an undoable step. */
    public void remove(StickerItemView sticker) {
        if (sticker.getParent() != this) return;
        addUndoRedo(snapshot(sticker, true, false), snapshot(sticker, true, false));
        detach(sticker);
    }

    public void deleteCurrentSticker() {
        StickerItemView s = getCurrentSticker();
        if (s != null) remove(s);
    }

    /** Removes every sticker and forgets the undo and redo steps. */
    public void removeAllStickers() {
        for (View v : getStickers()) removeView(v);
        mSticker = mTempSticker = mActiveSticker = mOldSticker = null;
        undoSteps.clear();
        redoSteps.clear();
        lastModel = null;
        notifyUndoRedo();
    }

    private void detach(StickerItemView sticker) {
        removeView(sticker);
        if (mSticker == sticker) mSticker = null;
        if (mTempSticker == sticker) mTempSticker = null;
        if (mActiveSticker == sticker) mActiveSticker = null;
        if (mOldSticker == sticker) mOldSticker = null;
        if (getContext() instanceof StickerListener) ((StickerListener) getContext()).onStickerRemoved(sticker);
    }

    // ----- selection -----

    public void selectSticker(StickerItemView sticker) {
        for (View v : getStickers()) {
            if (v != sticker) ((StickerItemView) v).deselectAndHideBorder();
        }
        // the selected sticker shows its frame and handles: a drag's end shows the handles again, and a deselect (the
        // export's too) hides them only with the frame
        sticker.showBorderAndSelect();
        sticker.setViewSelected(true);
        mSticker = sticker;
        mTempSticker = sticker;
        mActiveSticker = sticker;
        mOldSticker = sticker;
        if (getContext() instanceof StickerListener) ((StickerListener) getContext()).onStickerTouchDown(sticker);
    }

    /** Deselects every sticker and hides their borders and icons. */
    public void clearSelection() {
        for (View v : getStickers()) ((StickerItemView) v).deselectAndHideBorder();
        mSticker = null;
        mActiveSticker = null;
        showCenterLines(false, false);
    }

    /** As clearSelection; the sticker selected last stays the current one (a Replace picked after it goes to it). */
    public void resetSelection() {
        clearSelection();
    }

    public void releaseSelection() {
        clearSelection();
    }

    public void deselect() {
        clearSelection();
    }

    /** Whether a text sticker is being typed into. */
    public boolean isTextEditing() {
        for (View v : getStickers()) {
            BaseTextSticker text = ((StickerItemView) v).getTextStickerOrNull();
            if (text != null && text.isEnabled() && text.hasFocus()) return true;
        }
        return false;
    }

    /** Gives the selected text sticker this colour. */
    public void setMColor(int color) {
        mColor = color;
        StickerItemView s = getCurrentSticker();
        if (s != null && s.isTextSticker()) {
            s.setMColor(color);
            s.getTextStickerOrNull().setTextColor(color);
        }
    }

    public void setMZoomLayoutScale(float scale) {
        mZoomLayoutScale = scale;
    }

    /** Clears the selection and the guide lines so that the page draws as it will be saved. */
    public void prepareForExport() {
        clearSelection();
        mGuideLineView.showLines = false;
        invalidateStickers();
    }

    public void invalidateStickers() {
        for (View v : getStickers()) {
            v.requestLayout();
            v.invalidate();
        }
        invalidate();
    }

    /** Whether the stickers' borders and handles show (the editor turns both off before it saves the page). */
    public boolean showBorder = true;
    public boolean showIcons = true;

    /** The kind of sticker the store adds next (0: picture). */
    public static int stickerType = 0;

    /** Whether the selected sticker shows its border (the editor turns it on when it opens). */
    public boolean isShowBorder = true;

    /** Lays out and redraws every sticker, as after the design's animation changed. */
    public void refresh() {
        invalidateStickers();
    }

    /** Lays the current text sticker out again (its text or effect changed). */
    public void relayoutTextSticker() {
        StickerItemView s = getCurrentSticker();
        if (s != null) s.relayoutTextSticker();
    }

    /** Redraws the current sticker. */
    public void refreshSticker() {
        StickerItemView s = getCurrentSticker();
        if (s != null) {
            s.requestLayout();
            s.invalidate();
        }
    }

    /** Shows the page again after it was hidden. */
    public void show() {
        setVisibility(VISIBLE);
        invalidateStickers();
    }

    // ----- guide lines -----

    public void showCenterLines(boolean vertical, boolean horizontal) {
        mGuideLineView.vertical = vertical;
        mGuideLineView.horizontal = horizontal;
        mGuideLineView.showLines = vertical || horizontal;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mGuideLineView.showLines && mGuideLineView.getVisibility() == VISIBLE) {
            if (mGuideLineView.vertical) canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), linePaint);
            if (mGuideLineView.horizontal) canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, linePaint);
        }
    }

    // ----- undo / redo -----

    public void setOnUndoRedo(OnUndoRedoListener listener) {
        undoRedoListener = listener;
        notifyUndoRedo();
    }

    /** Records a step: the state before (start) and after (end) a change. */
    public void addUndoRedo(UndoRedoModel start, UndoRedoModel end) {
        undoSteps.push(new UndoRedoModel[] {start, end});
        redoSteps.clear();
        lastModel = end;
        notifyUndoRedo();
    }

    public UndoRedoModel getLastModel() {
        return lastModel;
    }

    public int getUndoCount() {
        return undoSteps.size();
    }

    public void undo() {
        if (undoSteps.isEmpty()) return;
        UndoRedoModel[] step = undoSteps.pop();
        redoSteps.push(step);
        apply(step, true);
        lastModel = undoSteps.isEmpty() ? null : undoSteps.peek()[1];
        notifyUndoRedo();
    }

    public void redo() {
        if (redoSteps.isEmpty()) return;
        UndoRedoModel[] step = redoSteps.pop();
        undoSteps.push(step);
        apply(step, false);
        lastModel = step[1];
        notifyUndoRedo();
    }

    private void notifyUndoRedo() {
        if (undoRedoListener == null) return;
        undoRedoListener.setUndoRedoVisible(!undoSteps.isEmpty());
        undoRedoListener.setLoadingVisible(!redoSteps.isEmpty());
    }

    /** Puts back the start state of the step (undo) or its end state (redo). */
    private void apply(UndoRedoModel[] step, boolean undo) {
        UndoRedoModel start = step[0];
        UndoRedoModel end = step[1];
        UndoRedoModel target = undo ? start : end;
        mIsUndoRedo = true;
        try {
            if (target.getAnimation()) {
                if (undoRedoListener != null) undoRedoListener.onPositionChanged(target.getAnimationType());
                return;
            }
            if (target.getBackground() != null) {
                if (undoRedoListener != null) undoRedoListener.showBackground(target.getBackground());
                return;
            }
            StickerItemView sticker = target.getSticker();
            boolean added = end.getAdd();
            boolean deleted = start.getDelete();
            if ((added && undo) || (deleted && !undo)) {
                // an added sticker taken off comes back on redo as it is now (its text typed since)
                if (undo) step[1] = snapshot(sticker, false, true);
                clearSelection();
                detach(sticker);
                return;
            }
            if ((added || deleted) && sticker.getParent() == null) {
                int index = target.getIndex();
                addView(sticker, index >= 0 && index <= getChildCount() ? index : getChildCount());
                if (getContext() instanceof StickerListener) ((StickerListener) getContext()).onStickerAdded(sticker);
            }
            restore(sticker, target);
        } finally {
            mIsUndoRedo = false;
        }
    }

    private void restore(StickerItemView sticker, UndoRedoModel m) {
        if (sticker.getParent() != this) return;
        sticker.setX(m.getX());
        sticker.setY(m.getY());
        sticker.setRotation(m.getRotation());
        sticker.setRotationX(m.getRotationX());
        sticker.setRotationY(m.getRotationY());
        if (m.getWidth() > 0 && m.getHeight() > 0) {
            sticker.getLayoutParams().width = m.getWidth();
            sticker.getLayoutParams().height = m.getHeight();
            sticker.updateBaseStickerLayout();
        }
        if (m.getLayer() && m.getIndex() >= 0 && m.getIndex() < getChildCount()) {
            removeView(sticker);
            addView(sticker, m.getIndex());
        }
        sticker.setNewAlpha(m.getAlpha());
        sticker.setAlpha(m.getAlpha() / 255f);
        StickerDataModel data = m.getStickerDataModel();
        BaseTextSticker text = sticker.getTextStickerOrNull();
        if (data != null && text != null) {
            text.setText(data.getText());
            text.setTextColor(data.getTextColor());
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, data.getTextSize());
            text.setLettersSpacing(data.getLettersSpacing());
            text.setLetterSpacing(data.getLettersSpacing());
            text.setLineSpacing(data.getLineSpacing());
            text.setMTextAlignment(data.getTextAlign());
            text.setBold(data.getBold());
            text.setItalic(data.getItalic());
            underline(text, data.getUnderLine());
            text.setCapital(data.getCapital());
            text.setNumberList(data.getNumberList());
            text.setMTextFormat(data.getTextFormat());
            text.setMProgress(data.getProgress());
            text.setMShader(data.getShader());
            text.getPaint().setShader(data.getShader());
            if (!data.getFontName().equals(text.getMFontName())) {
                text.setMFontName(data.getFontName());
                Typeface typeface = loadTypeface(data.getFontName());
                if (typeface != null) text.setTypeface(typeface);
            }
            text.post(((AutoResizingTextView) text)::adjustTextSize);
            // the listener is told that the restored text is selected: it is the page's current sticker
            selectSticker(sticker);
            if (undoRedoListener != null) {
                undoRedoListener.onStickerSelected(data);
                undoRedoListener.refreshTextEffect();
            }
        }
        sticker.requestLayout();
        sticker.invalidate();
    }

    private Typeface loadTypeface(String name) {
        try {
            return new File(name).isFile() ? Typeface.createFromFile(name) : Typeface.createFromAsset(getContext().getAssets(), name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private UndoRedoModel snapshot(StickerItemView s, boolean delete, boolean add) {
        StickerDataModel data = null;
        BaseTextSticker t = s.getTextStickerOrNull();
        if (t != null) {
            data = new StickerDataModel(t.getText().toString(), t.getCurrentTextColor(), t.getMFontName(),
                    t.getMTextAlignment(), t.getBold(), t.getItalic(), t.getTextSize(), t.getLettersSpacing(),
                    t.getLineSpacing(), t.getTextEffect(), t.getMProgress(), t.getUnderLine(), t.getCapital(),
                    t.getNumberList(), t.getMTextFormat(), s.getRotationX(), s.getRotationY(), t.getMShader());
        }
        UndoRedoModel m = new UndoRedoModel(s, s.getX(), s.getY(), s.getRotation(), s.getRotationX(), s.getRotationY(),
                s.getWidth(), s.getHeight(), data, delete, add, null, false, false, null, false, 0);
        m.setIndex(indexOfChild(s));
        m.setAlpha(s.getNewAlpha());
        return m;
    }
}
