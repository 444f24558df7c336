/*
 * Holds references to the views of an editing screen as plain final fields, with no inflation or
 * lookup of its own: callers build the views and pass them to one of two constructors. The
 * constructors take different widget sets for the same field names, so most fields are typed as
 * View, ViewGroup or Object, wide enough to accept what either constructor passes. Code reading a
 * field must know which constructor built the instance before casting it to a concrete widget
 * type.
 */
package app.ui.binding;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.stores.tasks.GifConversionTask;

import com.xiaopo.flying.sticker.StickerView;

/**
 * Nothing here checks arguments; the NonNull marks are annotations only and do not stop a null
 * from being stored.
 */
@SuppressWarnings("unused") public final class EditorBinding {
    @NonNull
    public final View rootView;
    /**
     * An ImageButton from the first constructor, a ConstraintLayout from the second.
     */
    @NonNull
    public final View backButton;
    @NonNull
    public final ImageView imageLogo;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final CardView cardOne;
    /**
     * Typed Object so it can hold either a GifConversionTask, from the first constructor, or a
     * ConstraintLayout, from the second.
     */
    @NonNull
    public final Object bannerHolder;
    /**
     * ViewGroup covers both arguments: a CardView or a ConstraintLayout.
     */
    @NonNull
    public final ViewGroup panelCard;
    /**
     * A RecyclerView or, from the second constructor, a TextView; a cast to RecyclerView holds
     * only for the first.
     */
    @NonNull
    public final View recyclerList;
    /**
     * A CardView or a TextView, depending on the constructor.
     */
    @NonNull
    public final View stickerCard;
    /**
     * ImageButtons in the first constructor; the second passes TextViews for actionViewOne and
     * actionViewTwo and an EditText for actionViewThree.
     */
    @NonNull
    public final View actionViewOne;
    @NonNull
    public final View actionViewTwo;
    @NonNull
    public final View actionViewThree;
    @NonNull
    public final ImageView imageTop;
    @NonNull
    public final ImageView imageBottom;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final FrameLayout contentLayout;
    /**
     * A CardView, or an EditText from the second constructor.
     */
    @NonNull
    public final View buttonOne;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ConstraintLayout overlayLayout;
    /**
     * A FragmentContainerView or an EditText.
     */
    @NonNull
    public final View fragmentContainer;
    /**
     * A ProgressBar from the first constructor, an EditText from the second; the same split
     * applies to progressBarTwo.
     */
    @NonNull
    public final View progressBarOne;
    @NonNull
    public final View progressBarTwo;
    @NonNull
    public final ConstraintLayout frameLayout;
    @NonNull
    public final View overlayView;
    /**
     * Either a sticker view from the first constructor or a plain ImageView from the second.
     */
    @NonNull
    public final View stickerView;
    /**
     * A second sticker view class, distinct from the one stickerView may hold, or a ToggleButton.
     */
    @NonNull
    public final View stickerViewTwo;
    /**
     * A SurfaceView or a ToggleButton, so surface-specific calls apply only to the first case.
     */
    @NonNull
    public final View surfaceView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final View buttonTwo;
    @NonNull
    public final View buttonThree;
    @NonNull
    public final View cardFour;

    /**
     * Takes each view with its concrete widget type, in the same order as the field declarations.
     * Every final field must be assigned here and in the second constructor, so a new field needs
     * a parameter in both.
     */
    public EditorBinding(@NonNull View rootView,
                  @NonNull ImageButton backButton,
                  @NonNull ImageView imageLogo,
                  @NonNull ConstraintLayout headerLayout,
                  @NonNull CardView cardOne,
                  @NonNull GifConversionTask bannerHolder,
                  @NonNull CardView panelCard,
                  @NonNull RecyclerView recyclerList,
                  @NonNull CardView stickerCard,
                  @NonNull ImageButton actionViewOne,
                  @NonNull ImageButton actionViewTwo,
                  @NonNull ImageButton actionViewThree,
                  @NonNull ImageView imageTop,
                  @NonNull ImageView imageBottom,
                  @NonNull ConstraintLayout bottomLayout,
                  @NonNull FrameLayout contentLayout,
                  @NonNull CardView buttonOne,
                  @NonNull ConstraintLayout footerLayout,
                  @NonNull ConstraintLayout overlayLayout,
                  @NonNull FragmentContainerView fragmentContainer,
                  @NonNull ProgressBar progressBarOne,
                  @NonNull ProgressBar progressBarTwo,
                  @NonNull ConstraintLayout frameLayout,
                  @NonNull View overlayView,
                  @NonNull StickerView stickerView,
                  @NonNull com.vasundhara.vision.stickerview.StickerView stickerViewTwo,
                  @NonNull SurfaceView surfaceView,
                  @NonNull TextView titleView,
                  @NonNull TextView subtitleView,
                  @NonNull View buttonTwo,
                  @NonNull CardView buttonThree,
                  @NonNull View cardFour) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.imageLogo = imageLogo;
        this.headerLayout = headerLayout;
        this.cardOne = cardOne;
        this.bannerHolder = bannerHolder;
        this.panelCard = panelCard;
        this.recyclerList = recyclerList;
        this.stickerCard = stickerCard;
        this.actionViewOne = actionViewOne;
        this.actionViewTwo = actionViewTwo;
        this.actionViewThree = actionViewThree;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.buttonOne = buttonOne;
        this.footerLayout = footerLayout;
        this.overlayLayout = overlayLayout;
        this.fragmentContainer = fragmentContainer;
        this.progressBarOne = progressBarOne;
        this.progressBarTwo = progressBarTwo;
        this.frameLayout = frameLayout;
        this.overlayView = overlayView;
        this.stickerView = stickerView;
        this.stickerViewTwo = stickerViewTwo;
        this.surfaceView = surfaceView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.cardFour = cardFour;
    }

    /**
     * Builds the same 32 fields from a different widget set in its own parameter order, starting
     * with headerLayout; for example buttonOne, fragmentContainer and both progress bars receive
     * EditTexts, and buttonTwo, buttonThree and cardFour receive ToggleButtons. Swapping two
     * same-typed arguments at a call site still compiles, so call sites must follow this order
     * exactly.
     */
    public EditorBinding(@NonNull ConstraintLayout headerLayout,
                  @NonNull TextView titleView,
                  @NonNull TextView subtitleView,
                  @NonNull ConstraintLayout bottomLayout,
                  @NonNull CardView cardOne,
                  @NonNull EditText actionViewThree,
                  @NonNull EditText buttonOne,
                  @NonNull EditText fragmentContainer,
                  @NonNull EditText progressBarOne,
                  @NonNull EditText progressBarTwo,
                  @NonNull FrameLayout contentLayout,
                  @NonNull ImageView imageLogo,
                  @NonNull ImageView imageTop,
                  @NonNull ImageView imageBottom,
                  @NonNull ImageView stickerView,
                  @NonNull ConstraintLayout footerLayout,
                  @NonNull ConstraintLayout overlayLayout,
                  @NonNull ConstraintLayout frameLayout,
                  @NonNull ConstraintLayout backButton,
                  @NonNull ConstraintLayout bannerHolder,
                  @NonNull ConstraintLayout panelCard,
                  @NonNull ToggleButton stickerViewTwo,
                  @NonNull ToggleButton surfaceView,
                  @NonNull TextView recyclerList,
                  @NonNull ToggleButton buttonTwo,
                  @NonNull TextView stickerCard,
                  @NonNull ToggleButton buttonThree,
                  @NonNull ToggleButton cardFour,
                  @NonNull TextView actionViewOne,
                  @NonNull TextView actionViewTwo,
                  @NonNull View rootView,
                  @NonNull View overlayView) {
        this.headerLayout = headerLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.bottomLayout = bottomLayout;
        this.cardOne = cardOne;
        this.actionViewThree = actionViewThree;
        this.buttonOne = buttonOne;
        this.fragmentContainer = fragmentContainer;
        this.progressBarOne = progressBarOne;
        this.progressBarTwo = progressBarTwo;
        this.contentLayout = contentLayout;
        this.imageLogo = imageLogo;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.stickerView = stickerView;
        this.footerLayout = footerLayout;
        this.overlayLayout = overlayLayout;
        this.frameLayout = frameLayout;
        this.backButton = backButton;
        this.bannerHolder = bannerHolder;
        this.panelCard = panelCard;
        this.stickerViewTwo = stickerViewTwo;
        this.surfaceView = surfaceView;
        this.recyclerList = recyclerList;
        this.buttonTwo = buttonTwo;
        this.stickerCard = stickerCard;
        this.buttonThree = buttonThree;
        this.cardFour = cardFour;
        this.actionViewOne = actionViewOne;
        this.actionViewTwo = actionViewTwo;
        this.rootView = rootView;
        this.overlayView = overlayView;
    }
}
