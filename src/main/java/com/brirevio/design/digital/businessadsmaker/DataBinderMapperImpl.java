/*
 * Turns an inflated layout root that carries a tag into its binding object, for 43 layout
 * resources of the app. A static table maps each layout resource id to an internal code from 1 to
 * 43. getDataBinder looks up that code, reads the root's tag and picks the binding class from the
 * exact tag text, so the default and sw600dp files of activity_store, image_edit_option_fragment
 * and paint_activity_main get different classes. For many layouts it collects child views with
 * MappedBinding.mapBindings, casts each slot, builds the binding, sets its dirty mask, clears
 * marker tags, attaches the binding to the root and calls invalidateAll; the rest hand the root to
 * a one-argument constructor. getLayoutId maps tag text back to a layout id, and
 * convertBrIdToString names the single variable id.
 */
package com.brirevio.design.digital.businessadsmaker;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.brirevio.design.digital.businessadsmaker.colorseekbarmodule.ColorSeekBar;
import com.brirevio.design.digital.businessadsmaker.paintLibrary.view.PaintView;

import app.ui.binding.ActivityStoreBinding;
import app.ui.binding.ActivityStoreSw600dpBinding;
import app.ui.binding.AddItemsFragmentBinding;
import app.ui.binding.AnimationOptionsBinding;
import app.ui.binding.BottomMenuRecyclerBinding;
import app.ui.binding.BrushHolderBinding;
import app.ui.binding.ColorFragmentBinding;
import app.ui.binding.ColorHolderBinding;
import app.ui.binding.CustomColorFragmentBinding;
import app.ui.binding.FontsHolderNameBinding;
import app.ui.binding.FragmentAlignmentBinding;
import app.ui.binding.FragmentBackgroundBinding;
import app.ui.binding.FragmentBrushBinding;
import app.ui.binding.FragmentColorSelectionBinding;
import app.ui.binding.FragmentCropBinding;
import app.ui.binding.FragmentEraserToolBinding;
import app.ui.binding.FragmentFlipBinding;
import app.ui.binding.FragmentFontSelectionBinding;
import app.ui.binding.FragmentGradientToolPaintBinding;
import app.ui.binding.FragmentImageEffectBinding;
import app.ui.binding.FragmentMainToolsBinding;
import app.ui.binding.FragmentRotationBinding;
import app.ui.binding.FragmentSpacingBinding;
import app.ui.binding.ImageEditOptionFragmentBinding;
import app.ui.binding.ImageEditOptionFragmentSw600dpBinding;
import app.ui.binding.ItemColorLayoutBinding;
import app.ui.binding.FolderItemBinding;
import app.ui.binding.ItemLayoutAnimationBinding;
import app.ui.binding.ItemLayoutImageBinding;
import app.ui.binding.ItemSearchLayoutHeaderBinding;
import app.ui.binding.ItemSearchLayoutItemBinding;
import app.ui.binding.ItemTextEffectBinding;
import app.ui.binding.LayoutBottomMenuToolbarBinding;
import app.ui.binding.LayoutNativeLargeOneBinding;
import app.ui.binding.LayoutTextColorFragmentBinding;
import app.ui.binding.MappedBinding;
import app.ui.binding.MainEditOptionFragmentBinding;
import app.ui.binding.PaintActivityMainBinding;
import app.ui.binding.PaintActivityMainSw600dpBinding;
import app.ui.binding.PaintColorHolderBigBinding;
import app.ui.binding.SelectableItemBinding;
import app.ui.binding.StickerPositionFragmentBinding2;
import databinding.StickerSaveBinding;
import app.ui.binding.TextEditOptionFragmentBinding;
import app.ui.binding.TextEffectFragmentBinding;
import app.ui.binding.TextSizeFragmentBinding;
import app.ui.binding.TextStyleFragmentBinding;
import app.ui.binding.TextToolBinding;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.ui.util.Utils;

/**
 * Every mapping lives in static tables filled once in static initializers, so the instance methods
 * keep no per-call state beyond locals and the bindings they return.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1 and rise by one per layout up to 43, and none is 0.
   * SparseIntArray.get answers 0 for a key it lacks, and getDataBinder reads 0 as an id it does
   * not handle. A new layout needs a fresh code here, a put in the static block, a case in
   * getDataBinder and its tag strings in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYSTORE = 1;

  private static final int LAYOUT_ADDITEMSFRAGMENT = 2;

  /**
   * animation_fragment is served by BottomMenuRecyclerBinding, and it is the only case here that
   * maps an included layout's binding.
   */
  private static final int LAYOUT_ANIMATIONFRAGMENT = 3;

  private static final int LAYOUT_BRUSHHOLDER = 4;

  private static final int LAYOUT_COLORFRAGMENT = 5;

  private static final int LAYOUT_COLORHOLDER = 6;

  private static final int LAYOUT_CUSTOMCOLORFRAGMENT = 7;

  private static final int LAYOUT_FONTSHOLDERNAME = 8;

  private static final int LAYOUT_FRAGMENTALIGNMENT = 9;

  private static final int LAYOUT_FRAGMENTBACKGROUND = 10;

  private static final int LAYOUT_FRAGMENTBRUSH = 11;

  private static final int LAYOUT_FRAGMENTCOLORSELECTION = 12;

  private static final int LAYOUT_FRAGMENTCROP = 13;

  private static final int LAYOUT_FRAGMENTERASERTOOL = 14;

  private static final int LAYOUT_FRAGMENTFLIP = 15;

  private static final int LAYOUT_FRAGMENTFONTSELECTION = 16;

  private static final int LAYOUT_FRAGMENTGRADIENTTOOLPAINT = 17;

  private static final int LAYOUT_FRAGMENTIMAGEEFFECT = 18;

  private static final int LAYOUT_FRAGMENTMAINTOOLS = 19;

  private static final int LAYOUT_FRAGMENTROTATION = 20;

  private static final int LAYOUT_FRAGMENTSPACING = 21;

  /**
   * fragment_text_brush is bound by TextToolBinding, whose slot map is read from sViewIdMap rather
   * than sViewsWithIds.
   */
  private static final int LAYOUT_FRAGMENTTEXTBRUSH = 22;

  private static final int LAYOUT_IMAGEEDITOPTIONFRAGMENT = 23;

  /**
   * item_album_layout is bound by FolderItemBinding. The binding class name does not follow the
   * layout name here, nor for item_font_layout and sticker_layer_fragment, so a search by layout
   * name will not find those classes.
   */
  private static final int LAYOUT_ITEMALBUMLAYOUT = 24;

  private static final int LAYOUT_ITEMCOLORLAYOUT = 25;

  private static final int LAYOUT_ITEMFONTLAYOUT = 26;

  private static final int LAYOUT_ITEMLAYOUTANIMATION = 27;

  private static final int LAYOUT_ITEMLAYOUTIMAGE = 28;

  private static final int LAYOUT_ITEMSEARCHLAYOUTHEADER = 29;

  private static final int LAYOUT_ITEMSEARCHLAYOUTITEM = 30;

  private static final int LAYOUT_ITEMTEXTEFFECT = 31;

  private static final int LAYOUT_LAYOUTBOTTOMMENUTOOLBAR = 32;

  private static final int LAYOUT_LAYOUTNATIVELARGEONE = 33;

  private static final int LAYOUT_LAYOUTTEXTCOLORFRAGMENT = 34;

  private static final int LAYOUT_MAINEDITOPTIONFRAGMENT = 35;

  private static final int LAYOUT_PAINTACTIVITYMAIN = 36;

  private static final int LAYOUT_PAINTCOLORHOLDERBIG = 37;

  private static final int LAYOUT_STICKERLAYERFRAGMENT = 38;

  private static final int LAYOUT_STICKERPOSITIONFRAGMENT = 39;

  private static final int LAYOUT_TEXTEDITOPTIONFRAGMENT = 40;

  private static final int LAYOUT_TEXTEFFECTFRAGMENT = 41;

  private static final int LAYOUT_TEXTSIZEFRAGMENT = 42;

  private static final int LAYOUT_TEXTSTYLEFRAGMENT = 43;

  /**
   * The key is the R.layout resource id and the value is the internal code above. The capacity of
   * 43 equals the number of puts in the static block, one per layout. An sw600dp variant shares
   * its layout's resource id, so it needs no entry of its own and is told apart later by tag.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // A layout missing from this block is never dispatched: its lookup gives 0 and getDataBinder
    // falls through to the null return, even when a matching case exists below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store, LAYOUT_ACTIVITYSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_items_fragment, LAYOUT_ADDITEMSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.animation_fragment, LAYOUT_ANIMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brush_holder, LAYOUT_BRUSHHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.color_fragment, LAYOUT_COLORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.color_holder, LAYOUT_COLORHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_color_fragment, LAYOUT_CUSTOMCOLORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fonts_holder_name, LAYOUT_FONTSHOLDERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alignment, LAYOUT_FRAGMENTALIGNMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_background, LAYOUT_FRAGMENTBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brush, LAYOUT_FRAGMENTBRUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_color_selection, LAYOUT_FRAGMENTCOLORSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crop, LAYOUT_FRAGMENTCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_eraser_tool, LAYOUT_FRAGMENTERASERTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_flip, LAYOUT_FRAGMENTFLIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_font_selection, LAYOUT_FRAGMENTFONTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gradient_tool_paint, LAYOUT_FRAGMENTGRADIENTTOOLPAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_effect, LAYOUT_FRAGMENTIMAGEEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_tools, LAYOUT_FRAGMENTMAINTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rotation, LAYOUT_FRAGMENTROTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_spacing, LAYOUT_FRAGMENTSPACING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_brush, LAYOUT_FRAGMENTTEXTBRUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_edit_option_fragment, LAYOUT_IMAGEEDITOPTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_layout, LAYOUT_ITEMALBUMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_color_layout, LAYOUT_ITEMCOLORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_font_layout, LAYOUT_ITEMFONTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout_animation, LAYOUT_ITEMLAYOUTANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout_image, LAYOUT_ITEMLAYOUTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_layout_header, LAYOUT_ITEMSEARCHLAYOUTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_layout_item, LAYOUT_ITEMSEARCHLAYOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_effect, LAYOUT_ITEMTEXTEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_menu_toolbar, LAYOUT_LAYOUTBOTTOMMENUTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_native_large_one, LAYOUT_LAYOUTNATIVELARGEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_text_color_fragment, LAYOUT_LAYOUTTEXTCOLORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_edit_option_fragment, LAYOUT_MAINEDITOPTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paint_activity_main, LAYOUT_PAINTACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paint_color_holder_big, LAYOUT_PAINTCOLORHOLDERBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sticker_layer_fragment, LAYOUT_STICKERLAYERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sticker_position_fragment, LAYOUT_STICKERPOSITIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_edit_option_fragment, LAYOUT_TEXTEDITOPTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_effect_fragment, LAYOUT_TEXTEFFECTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_size_fragment, LAYOUT_TEXTSIZEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_style_fragment, LAYOUT_TEXTSTYLEFRAGMENT);
  }

  /**
   * Example: layoutId R.layout.brush_holder looks up to 4, and the root's tag must equal
   * "layout/brush_holder_0". mapBindings then returns five slots, slots 1 to 4 become the
   * constructor's views, and the new BrushHolderBinding is returned. A known id throws
   * RuntimeException when the root has no tag and IllegalArgumentException when the tag is any
   * other text. An unknown id returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    // The view passed in is the inflated root. Its resource id is first narrowed to the internal
    // code, so the switch below works on small dense values rather than resource ids.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the id is not in the table. The method then skips the tag read entirely
    // and returns null.
    if(localizedLayoutId > 0) {
      // The tag text looks like a folder and file name plus "_0". Each case compares it with
      // equals, so prefix, name and suffix must all match exactly.
      final Object tag = view.getTag();
      // An untagged root for a known layout is treated as an error rather than a null result, so
      // callers cannot confuse it with an unhandled id.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own tag strings and otherwise throws IllegalArgumentException,
      // with a message that Utils.concat builds from the tag and a fixed text. A mismatch
      // therefore never falls through to another case or reaches the null return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSTORE: {
          if ("layout/activity_store_0".equals(tag)) {
            // The slot count 32 is one more than the highest slot cast below, 31. Every
            // mapBindings call in this method follows that rule, for example 5 slots for
            // brush_holder whose highest slot is 4. Each cast throws ClassCastException if the
            // inflated layout holds a different view type in that slot, so any layout edit must
            // keep types and slot order in step with these casts.
            Object[] bindings = MappedBinding.mapBindings(null, view, 32, null, ActivityStoreBinding.sViewsWithIds);
            ImageView imageView8 = (ImageView) bindings[8];
            AppBarLayout appBarLayout2 = (AppBarLayout) bindings[2];
            ConstraintLayout constraintLayout13 = (ConstraintLayout) bindings[13];
            ConstraintLayout constraintLayout24 = (ConstraintLayout) bindings[24];
            View view17 = (View) bindings[17];
            FrameLayout frameLayout23 = (FrameLayout) bindings[23];
            ConstraintLayout constraintLayout29 = (ConstraintLayout) bindings[29];
            FrameLayout frameLayout19 = (FrameLayout) bindings[19];
            FrameLayout frameLayout15 = (FrameLayout) bindings[15];
            FrameLayout frameLayout30 = (FrameLayout) bindings[30];
            ImageView imageView21 = (ImageView) bindings[21];
            ImageView imageView6 = (ImageView) bindings[6];
            ImageView imageView7 = (ImageView) bindings[7];
            ImageView imageView4 = (ImageView) bindings[4];
            LottieAnimationView lottieAnimationView9 = (LottieAnimationView) bindings[9];
            View view18 = (View) bindings[18];
            ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[3];
            RecyclerView recyclerView20 = (RecyclerView) bindings[20];
            View view1 = (View) bindings[1];
            TextView textView22 = (TextView) bindings[22];
            FrameLayout frameLayout31 = (FrameLayout) bindings[31];
            ProgressBar progressBar12 = (ProgressBar) bindings[12];
            TabLayout tabLayout11 = (TabLayout) bindings[11];
            ImageView imageView25 = (ImageView) bindings[25];
            ImageView imageView27 = (ImageView) bindings[27];
            ProgressBar progressBar28 = (ProgressBar) bindings[28];
            TextView textView26 = (TextView) bindings[26];
            TextView textView5 = (TextView) bindings[5];
            View view10 = (View) bindings[10];
            ViewPager2 viewPager14 = (ViewPager2) bindings[14];
            View view16 = (View) bindings[16];
            // Arguments are positional and their order differs from slot order: bindings[8] comes
            // third and bindings[2] fourth. Swapping two arguments of the same type still compiles
            // and quietly exchanges the binding's fields.
            ActivityStoreBinding binding = new ActivityStoreBinding(null, view, imageView8, appBarLayout2,
                constraintLayout13, constraintLayout24, view17, frameLayout23, frameLayout19, frameLayout15,
                frameLayout30, imageView21, imageView6, imageView7, imageView4, lottieAnimationView9, view18,
                constraintLayout3, recyclerView20, view1, textView22, frameLayout31, progressBar12, tabLayout11,
                imageView25, imageView27, progressBar28, textView26, textView5, view10, viewPager14, view16);
            // -1L sets all 64 bits of the dirty mask, so the new binding starts with nothing
            // marked as already bound.
            binding.mDirtyFlags = -1L;
            ((CoordinatorLayout) bindings[0]).setTag(null);
            // The order is build, set the dirty mask, clear the child marker tag, attach with
            // setRootTag, then invalidateAll. Attaching before invalidateAll means the binding is
            // already on its root when the rebind is requested.
            binding.setRootTag(view);
            // invalidateAll is the last step before returning, so any rebind it schedules runs on
            // a fully built and attached binding.
            binding.invalidateAll();
            return binding;
          }
          // This is an exact match on a different folder prefix, so the order of the two ifs does
          // not change which one fires. In paint_activity_main and image_edit_option_fragment the
          // sw600dp test comes first, with the same effect.
          if ("layout-sw600dp/activity_store_0".equals(tag)) {
            // Here there are 30 slots and the highest cast slot is 29. Unlike the default branch,
            // slot 0 is kept as a plain View and passed to the constructor instead of being cast
            // to a layout type only to clear its tag.
            Object[] bindings = MappedBinding.mapBindings(null, view, 30, null, ActivityStoreSw600dpBinding.sViewsWithIds);
            ImageView imageView7 = (ImageView) bindings[7];
            AppBarLayout appBarLayout1 = (AppBarLayout) bindings[1];
            ConstraintLayout constraintLayout11 = (ConstraintLayout) bindings[11];
            ConstraintLayout constraintLayout22 = (ConstraintLayout) bindings[22];
            FrameLayout frameLayout21 = (FrameLayout) bindings[21];
            ConstraintLayout constraintLayout27 = (ConstraintLayout) bindings[27];
            FrameLayout frameLayout20 = (FrameLayout) bindings[20];
            FrameLayout frameLayout17 = (FrameLayout) bindings[17];
            FrameLayout frameLayout28 = (FrameLayout) bindings[28];
            ImageView imageView15 = (ImageView) bindings[15];
            ImageView imageView5 = (ImageView) bindings[5];
            ImageView imageView6 = (ImageView) bindings[6];
            ImageView imageView3 = (ImageView) bindings[3];
            LottieAnimationView lottieAnimationView8 = (LottieAnimationView) bindings[8];
            View view19 = (View) bindings[19];
            ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[2];
            RecyclerView recyclerView14 = (RecyclerView) bindings[14];
            View view0 = (View) bindings[0];
            TextView textView16 = (TextView) bindings[16];
            FrameLayout frameLayout29 = (FrameLayout) bindings[29];
            ProgressBar progressBar12 = (ProgressBar) bindings[12];
            TabLayout tabLayout10 = (TabLayout) bindings[10];
            ImageView imageView23 = (ImageView) bindings[23];
            ImageView imageView25 = (ImageView) bindings[25];
            ProgressBar progressBar26 = (ProgressBar) bindings[26];
            TextView textView24 = (TextView) bindings[24];
            TextView textView4 = (TextView) bindings[4];
            View view9 = (View) bindings[9];
            ViewPager2 viewPager13 = (ViewPager2) bindings[13];
            View view18 = (View) bindings[18];
            // The sixth argument is null where the default branch passes bindings[17]. Code that
            // reads that field must expect null whenever the sw600dp file is the one loaded.
            ActivityStoreSw600dpBinding binding = new ActivityStoreSw600dpBinding(null, view, imageView7,
                appBarLayout1, constraintLayout11, constraintLayout22, null, frameLayout21, frameLayout20,
                frameLayout17, frameLayout28, imageView15, imageView5, imageView6, imageView3, lottieAnimationView8,
                view19, constraintLayout2, recyclerView14, view0, textView16, frameLayout29, progressBar12,
                tabLayout10, imageView23, imageView25, progressBar26, textView24, textView4, view9, viewPager13,
                view18);
            // The dirty mask is set the same way as in the default branch, before any tag is
            // touched.
            binding.mDirtyFlags = -1L;
            // The marker tag is cleared through the binding's rootLayout field, not through a cast
            // on a slot as in the default branch.
            binding.rootLayout.setTag(null);
            // Unlike setRootTag in the default branch, the binding is stored on the root under the
            // R.id.dataBinding key. View.setTag(int, Object) keeps keyed tags apart from the plain
            // tag that getTag returns, and it rejects keys that are not resource ids.
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            // The binding is attached under the keyed tag before invalidateAll runs, which keeps
            // the same build, attach, invalidate order as the other mapped cases.
            binding.invalidateAll();
            return binding;
          }
          // Reached for any tag other than the two activity_store variants, including a tag that
          // belongs to another layout.
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for activity_store is invalid. Received: "));
        }
        case  LAYOUT_ADDITEMSFRAGMENT: {
          if ("layout/add_items_fragment_0".equals(tag)) {
            // The whole root goes to the one-argument constructor. None of the mapping,
            // dirty-mask, tag-clearing or invalidateAll steps of the mapped cases run in this
            // method for it.
            return new AddItemsFragmentBinding(view);
          }
          // Unlike the mapped cases, a wrong tag here is caught before any constructor runs, so
          // nothing is built for a mismatched root.
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for add_items_fragment is invalid. Received: "));
        }
        case  LAYOUT_ANIMATIONFRAGMENT: {
          if ("layout/animation_fragment_0".equals(tag)) {
            // Unlike the other cases, BottomMenuRecyclerBinding.includedLayouts is passed here, and index
            // 3 is cast to a binding class instead of a view. The count 6 covers indices 0 through
            // 5.
            Object[] bindings = MappedBinding.mapBindings(null, view, 6, BottomMenuRecyclerBinding.includedLayouts,
                BottomMenuRecyclerBinding.viewIdsByKey);
            // Slots 0 and 1 are used here only to clear their tags, slot 3 is the included
            // binding, and slots 2, 4 and 5 are passed as views.
            RecyclerView recyclerView2 = (RecyclerView) bindings[2];
            AnimationOptionsBinding bottomMenuRecycler3 = (AnimationOptionsBinding) bindings[3];
            View view5 = (View) bindings[5];
            View view4 = (View) bindings[4];
            BottomMenuRecyclerBinding binding = new BottomMenuRecyclerBinding(null, view, recyclerView2,
                bottomMenuRecycler3, view5, view4);
            // The mask is set before the included binding is linked, so the parent is already
            // fully flagged when setContainedBinding runs.
            binding.mDirtyFlags = -1L;
            // The RecyclerView's marker tag is cleared through the binding field, while slots 0
            // and 1 are cleared by casts after the included binding is linked.
            binding.recyclerView.setTag(null);
            // Link the included layout's binding back to this one
            ViewDataBinding included = binding.toolbarBinding;
            // setContainedBinding runs only when toolbarBinding is non-null, so the case does not
            // fail when that field holds no binding.
            if (included != null) {
              binding.setContainedBinding(included);
            }
            ((ConstraintLayout) bindings[0]).setTag(null);
            ((ConstraintLayout) bindings[1]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // Any tag other than the single default one for animation_fragment lands here, because
          // this layout has no sw600dp variant.
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for animation_fragment is invalid. Received: "));
        }
        case  LAYOUT_BRUSHHOLDER: {
          if ("layout/brush_holder_0".equals(tag)) {
            // Five slots hold the root in slot 0 and four children. All four children go to the
            // constructor in the order 1, 3, 2, 4.
            Object[] bindings = MappedBinding.mapBindings(null, view, 5, null, BrushHolderBinding.sViewsWithIds);
            ImageView imageView1 = (ImageView) bindings[1];
            ImageView imageView3 = (ImageView) bindings[3];
            ImageView imageView2 = (ImageView) bindings[2];
            TextView textView4 = (TextView) bindings[4];
            BrushHolderBinding binding = new BrushHolderBinding(null, view, imageView1, imageView3, imageView2,
                textView4);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for brush_holder is invalid. Received: "));
        }
        case  LAYOUT_COLORFRAGMENT: {
          if ("layout/color_fragment_0".equals(tag)) {
            // There are 31 slots and the highest is 30. The constructor receives the ImageViews in
            // two runs: even slots 16 through 28 right after the button, then odd slots 15 through
            // 27 near the end. The two runs must stay in this order or each group's fields trade
            // places.
            Object[] bindings = MappedBinding.mapBindings(null, view, 31, null, ColorFragmentBinding.sViewsWithIds);
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            ImageButton imageButton3 = (ImageButton) bindings[3];
            ConstraintLayout constraintLayout6 = (ConstraintLayout) bindings[6];
            ConstraintLayout constraintLayout14 = (ConstraintLayout) bindings[14];
            Guideline guideline29 = (Guideline) bindings[29];
            Guideline guideline30 = (Guideline) bindings[30];
            TextView textView2 = (TextView) bindings[2];
            ImageView imageView16 = (ImageView) bindings[16];
            ImageView imageView18 = (ImageView) bindings[18];
            ImageView imageView20 = (ImageView) bindings[20];
            ImageView imageView22 = (ImageView) bindings[22];
            ImageView imageView24 = (ImageView) bindings[24];
            ImageView imageView26 = (ImageView) bindings[26];
            ImageView imageView28 = (ImageView) bindings[28];
            ConstraintLayout constraintLayout12 = (ConstraintLayout) bindings[12];
            ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
            ColorSeekBar colorSeekBar11 = (ColorSeekBar) bindings[11];
            ImageView imageView8 = (ImageView) bindings[8];
            ImageView imageView7 = (ImageView) bindings[7];
            View view10 = (View) bindings[10];
            EditText editText9 = (EditText) bindings[9];
            ImageView imageView15 = (ImageView) bindings[15];
            ImageView imageView17 = (ImageView) bindings[17];
            ImageView imageView19 = (ImageView) bindings[19];
            ImageView imageView21 = (ImageView) bindings[21];
            ImageView imageView23 = (ImageView) bindings[23];
            ImageView imageView25 = (ImageView) bindings[25];
            ImageView imageView27 = (ImageView) bindings[27];
            TextView textView13 = (TextView) bindings[13];
            View view4 = (View) bindings[4];
            // Slot 11 must be the module's ColorSeekBar type and slot 9 an EditText, or the casts
            // above throw before this constructor is reached.
            ColorFragmentBinding binding = new ColorFragmentBinding(null, view, imageButton3, imageView16,
                imageView18, imageView20, imageView22, imageView24, imageView26, imageView28, colorSeekBar11,
                imageView8, view10, editText9, imageView15, imageView17, imageView19, imageView21, imageView23,
                imageView25, imageView27, view4);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for color_fragment is invalid. Received: "));
        }
        case  LAYOUT_COLORHOLDER: {
          if ("layout/color_holder_0".equals(tag)) {
            // There are three slots: the root and two ImageViews, passed in slot order 1 then 2.
            Object[] bindings = MappedBinding.mapBindings(null, view, 3, null, ColorHolderBinding.sViewsWithIds);
            ImageView imageView1 = (ImageView) bindings[1];
            ImageView imageView2 = (ImageView) bindings[2];
            ColorHolderBinding binding = new ColorHolderBinding(null, view, imageView1, imageView2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for color_holder is invalid. Received: "));
        }
        case  LAYOUT_CUSTOMCOLORFRAGMENT: {
          if ("layout/custom_color_fragment_0".equals(tag)) {
            return new CustomColorFragmentBinding(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for custom_color_fragment is invalid. Received: "));
        }
        case  LAYOUT_FONTSHOLDERNAME: {
          if ("layout/fonts_holder_name_0".equals(tag)) {
            // There are four slots. The constructor takes slot 3 before slot 1, so the ImageView
            // precedes the TextView in its argument list.
            Object[] bindings = MappedBinding.mapBindings(null, view, 4, null, FontsHolderNameBinding.sViewsWithIds);
            ImageView imageView3 = (ImageView) bindings[3];
            TextView textView1 = (TextView) bindings[1];
            TextView textView2 = (TextView) bindings[2];
            FontsHolderNameBinding binding = new FontsHolderNameBinding(null, view, imageView3, textView1);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for fonts_holder_name is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTALIGNMENT: {
          if ("layout/fragment_alignment_0".equals(tag)) {
            return new FragmentAlignmentBinding(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for fragment_alignment is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTBACKGROUND: {
          if ("layout/fragment_background_0".equals(tag)) {
            // There are nine slots. The constructor receives slots 5, 7, 3 and 4 in that order:
            // two layouts, the ImageButton and a View.
            Object[] bindings = MappedBinding.mapBindings(null, view, 9, null, FragmentBackgroundBinding.sViewsWithIds);
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
            ConstraintLayout constraintLayout7 = (ConstraintLayout) bindings[7];
            ImageButton imageButton3 = (ImageButton) bindings[3];
            View view4 = (View) bindings[4];
            TextView textView2 = (TextView) bindings[2];
            ImageView imageView8 = (ImageView) bindings[8];
            ImageView imageView6 = (ImageView) bindings[6];
            FragmentBackgroundBinding binding = new FragmentBackgroundBinding(null, view, constraintLayout5,
                constraintLayout7, imageButton3, view4);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for fragment_background is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTBRUSH: {
          if ("layout/fragment_brush_0".equals(tag)) {
            // There are 16 slots. The constructor takes two RecyclerView and SeekBar pairs, slots
            // 8 with 13 and then 15 with 11, followed by buttons 7, 6 and 3 and the View in slot
            // 4.
            Object[] bindings = MappedBinding.mapBindings(null, view, 16, null, FragmentBrushBinding.sViewsWithIds);
            RecyclerView recyclerView8 = (RecyclerView) bindings[8];
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            SeekBar seekBar13 = (SeekBar) bindings[13];
            TextView textView12 = (TextView) bindings[12];
            RecyclerView recyclerView15 = (RecyclerView) bindings[15];
            ConstraintLayout constraintLayout14 = (ConstraintLayout) bindings[14];
            SeekBar seekBar11 = (SeekBar) bindings[11];
            TextView textView10 = (TextView) bindings[10];
            ConstraintLayout constraintLayout9 = (ConstraintLayout) bindings[9];
            ImageButton imageButton7 = (ImageButton) bindings[7];
            ImageButton imageButton6 = (ImageButton) bindings[6];
            ImageButton imageButton3 = (ImageButton) bindings[3];
            ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
            View view4 = (View) bindings[4];
            TextView textView2 = (TextView) bindings[2];
            FragmentBrushBinding binding = new FragmentBrushBinding(null, view, recyclerView8, seekBar13,
                recyclerView15, seekBar11, imageButton7, imageButton6, imageButton3, view4);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for fragment_brush is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTCOLORSELECTION: {
          if ("layout/fragment_color_selection_0".equals(tag)) {
            // There are seven slots. The constructor receives slots 3, 6, 4 and 2, so the title
            // TextView comes last.
            Object[] bindings = MappedBinding.mapBindings(null, view, 7, null, FragmentColorSelectionBinding.sViewsWithIds);
            ImageButton imageButton3 = (ImageButton) bindings[3];
            RecyclerView recyclerView6 = (RecyclerView) bindings[6];
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
            View view4 = (View) bindings[4];
            TextView textView2 = (TextView) bindings[2];
            FragmentColorSelectionBinding binding = new FragmentColorSelectionBinding(null, view, imageButton3,
                recyclerView6, view4, textView2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for fragment_color_selection is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTCROP: {
          if ("layout/fragment_crop_0".equals(tag)) {
            return new FragmentCropBinding(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for fragment_crop is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTERASERTOOL: {
          if ("layout/fragment_eraser_tool_0".equals(tag)) {
            // There are ten slots. The constructor takes the button in slot 3, the SeekBar in slot
            // 9 before the one in slot 7, and then the View in slot 4.
            Object[] bindings = MappedBinding.mapBindings(null, view, 10, null, FragmentEraserToolBinding.sViewsWithIds);
            ImageButton imageButton3 = (ImageButton) bindings[3];
            SeekBar seekBar9 = (SeekBar) bindings[9];
            TextView textView8 = (TextView) bindings[8];
            SeekBar seekBar7 = (SeekBar) bindings[7];
            TextView textView6 = (TextView) bindings[6];
            ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
            View view4 = (View) bindings[4];
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            TextView textView2 = (TextView) bindings[2];
            FragmentEraserToolBinding binding = new FragmentEraserToolBinding(null, view, imageButton3, seekBar9,
                seekBar7, view4);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for fragment_eraser_tool is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTFLIP: {
          if ("layout/fragment_flip_0".equals(tag)) {
            return new FragmentFlipBinding(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for fragment_flip is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTFONTSELECTION: {
          if ("layout/fragment_font_selection_0".equals(tag)) {
            // There are eight slots. Slot 1 goes into the constructor here, between the
            // RecyclerView in slot 7 and the View in slot 5.
            Object[] bindings = MappedBinding.mapBindings(null, view, 8, null, FragmentFontSelectionBinding.sViewsWithIds);
            ImageButton imageButton2 = (ImageButton) bindings[2];
            ImageButton imageButton4 = (ImageButton) bindings[4];
            EditText editText6 = (EditText) bindings[6];
            RecyclerView recyclerView7 = (RecyclerView) bindings[7];
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            TextView textView3 = (TextView) bindings[3];
            View view5 = (View) bindings[5];
            FragmentFontSelectionBinding binding = new FragmentFontSelectionBinding(null, view, imageButton2,
                imageButton4, editText6, recyclerView7, constraintLayout1, view5);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for fragment_font_selection is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTGRADIENTTOOLPAINT: {
          if ("layout/fragment_gradient_tool_paint_0".equals(tag)) {
            // There are eleven slots. Six ImageButtons go in the order 7, 8, 10, 9, 6, 3, followed
            // by the View in slot 4.
            Object[] bindings = MappedBinding.mapBindings(null, view, 11, null, FragmentGradientToolPaintBinding.sViewsWithIds);
            ImageButton imageButton7 = (ImageButton) bindings[7];
            ImageButton imageButton8 = (ImageButton) bindings[8];
            ImageButton imageButton10 = (ImageButton) bindings[10];
            ImageButton imageButton9 = (ImageButton) bindings[9];
            ImageButton imageButton6 = (ImageButton) bindings[6];
            ImageButton imageButton3 = (ImageButton) bindings[3];
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
            View view4 = (View) bindings[4];
            TextView textView2 = (TextView) bindings[2];
            FragmentGradientToolPaintBinding binding = new FragmentGradientToolPaintBinding(null, view,
                imageButton7, imageButton8, imageButton10, imageButton9, imageButton6, imageButton3, view4);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for fragment_gradient_tool_paint is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTIMAGEEFFECT: {
          if ("layout/fragment_image_effect_0".equals(tag)) {
            return new FragmentImageEffectBinding(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for fragment_image_effect is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTMAINTOOLS: {
          if ("layout/fragment_main_tools_0".equals(tag)) {
            // There are twelve slots. Seven ConstraintLayouts are passed in the order 5, 1, 3, 9,
            // 8, 7, 11, and the even-numbered ImageViews are cast but not passed.
            Object[] bindings = MappedBinding.mapBindings(null, view, 12, null, FragmentMainToolsBinding.sViewsWithIds);
            ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[3];
            ConstraintLayout constraintLayout9 = (ConstraintLayout) bindings[9];
            ConstraintLayout constraintLayout8 = (ConstraintLayout) bindings[8];
            ConstraintLayout constraintLayout7 = (ConstraintLayout) bindings[7];
            ConstraintLayout constraintLayout11 = (ConstraintLayout) bindings[11];
            ImageView imageView2 = (ImageView) bindings[2];
            ImageView imageView4 = (ImageView) bindings[4];
            ImageView imageView6 = (ImageView) bindings[6];
            ImageView imageView10 = (ImageView) bindings[10];
            FragmentMainToolsBinding binding = new FragmentMainToolsBinding(null, view, constraintLayout5,
                constraintLayout1, constraintLayout3, constraintLayout9, constraintLayout8, constraintLayout7,
                constraintLayout11);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for fragment_main_tools is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTROTATION: {
          if ("layout/fragment_rotation_0".equals(tag)) {
            return new FragmentRotationBinding(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for fragment_rotation is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTSPACING: {
          if ("layout/fragment_spacing_0".equals(tag)) {
            return new FragmentSpacingBinding(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for fragment_spacing is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTTEXTBRUSH: {
          if ("layout/fragment_text_brush_0".equals(tag)) {
            // This case reads its slot map from TextToolBinding.sViewIdMap. Its 15 slots top out
            // at 14, and the constructor gets 6, 8, 7, 3, 4, 9, 14, 12.
            Object[] bindings = MappedBinding.mapBindings(null, view, 15, null, TextToolBinding.sViewIdMap);
            ImageButton imageButton6 = (ImageButton) bindings[6];
            ImageButton imageButton8 = (ImageButton) bindings[8];
            ImageButton imageButton7 = (ImageButton) bindings[7];
            ImageButton imageButton3 = (ImageButton) bindings[3];
            View view4 = (View) bindings[4];
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            TextView textView2 = (TextView) bindings[2];
            RecyclerView recyclerView9 = (RecyclerView) bindings[9];
            ConstraintLayout constraintLayout10 = (ConstraintLayout) bindings[10];
            ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
            SeekBar seekBar14 = (SeekBar) bindings[14];
            TextView textView13 = (TextView) bindings[13];
            SeekBar seekBar12 = (SeekBar) bindings[12];
            TextView textView11 = (TextView) bindings[11];
            TextToolBinding binding = new TextToolBinding(null, view, imageButton6, imageButton8, imageButton7,
                imageButton3, view4, recyclerView9, seekBar14, seekBar12);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for fragment_text_brush is invalid. Received: "));
        }
        case  LAYOUT_IMAGEEDITOPTIONFRAGMENT: {
          // Each variant of image_edit_option_fragment goes to its own one-argument constructor,
          // chosen only by the folder prefix in the tag.
          if ("layout-sw600dp/image_edit_option_fragment_0".equals(tag)) {
            return new ImageEditOptionFragmentSw600dpBinding(view);
          }
          if ("layout/image_edit_option_fragment_0".equals(tag)) {
            return new ImageEditOptionFragmentBinding(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for image_edit_option_fragment is invalid. Received: "));
        }
        case  LAYOUT_ITEMALBUMLAYOUT: {
          if ("layout/item_album_layout_0".equals(tag)) {
            // item_album_layout yields a FolderItemBinding. Callers that cast the result must use
            // that class, not one named after the layout.
            return new FolderItemBinding(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for item_album_layout is invalid. Received: "));
        }
        case  LAYOUT_ITEMCOLORLAYOUT: {
          if ("layout/item_color_layout_0".equals(tag)) {
            return new ItemColorLayoutBinding(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for item_color_layout is invalid. Received: "));
        }
        case  LAYOUT_ITEMFONTLAYOUT: {
          if ("layout/item_font_layout_0".equals(tag)) {
            // item_font_layout yields a SelectableItemBinding built straight from the root.
            return new SelectableItemBinding(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for item_font_layout is invalid. Received: "));
        }
        case  LAYOUT_ITEMLAYOUTANIMATION: {
          if ("layout/item_layout_animation_0".equals(tag)) {
            return new ItemLayoutAnimationBinding(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for item_layout_animation is invalid. Received: "));
        }
        case  LAYOUT_ITEMLAYOUTIMAGE: {
          if ("layout/item_layout_image_0".equals(tag)) {
            return new ItemLayoutImageBinding(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for item_layout_image is invalid. Received: "));
        }
        case  LAYOUT_ITEMSEARCHLAYOUTHEADER: {
          if ("layout/item_search_layout_header_0".equals(tag)) {
            // There are three slots and the highest is 2.
            Object[] bindings = MappedBinding.mapBindings(null, view, 3, null, ItemSearchLayoutHeaderBinding.sViewsWithIds);
            ImageView imageView1 = (ImageView) bindings[1];
            TextView textView2 = (TextView) bindings[2];
            // The constructor here takes null, the root view and the int 0.
            ItemSearchLayoutHeaderBinding binding = new ItemSearchLayoutHeaderBinding(null, view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for item_search_layout_header is invalid. Received: "));
        }
        case  LAYOUT_ITEMSEARCHLAYOUTITEM: {
          if ("layout/item_search_layout_item_0".equals(tag)) {
            return new ItemSearchLayoutItemBinding(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for item_search_layout_item is invalid. Received: "));
        }
        case  LAYOUT_ITEMTEXTEFFECT: {
          if ("layout/item_text_effect_0".equals(tag)) {
            return new ItemTextEffectBinding(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for item_text_effect is invalid. Received: "));
        }
        case  LAYOUT_LAYOUTBOTTOMMENUTOOLBAR: {
          if ("layout/layout_bottom_menu_toolbar_0".equals(tag)) {
            return new LayoutBottomMenuToolbarBinding(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for layout_bottom_menu_toolbar is invalid. Received: "));
        }
        case  LAYOUT_LAYOUTNATIVELARGEONE: {
          if ("layout/layout_native_large_one_0".equals(tag)) {
            // There are eight slots with the highest at 7. Slot 0 is the root and must be a
            // NativeAdView, because the cast below requires that type.
            Object[] bindings = MappedBinding.mapBindings(null, view, 8, null, LayoutNativeLargeOneBinding.sViewsWithIds);
            ImageFilterView imageFilterView1 = (ImageFilterView) bindings[1];
            MaterialTextView materialTextView2 = (MaterialTextView) bindings[2];
            TextView textView4 = (TextView) bindings[4];
            TextView textView6 = (TextView) bindings[6];
            TextView textView3 = (TextView) bindings[3];
            MediaView mediaView5 = (MediaView) bindings[5];
            MaterialTextView materialTextView7 = (MaterialTextView) bindings[7];
            NativeAdView nativeAdView0 = (NativeAdView) bindings[0];
            // The binding receives a single view, the NativeAdView from slot 0.
            LayoutNativeLargeOneBinding binding = new LayoutNativeLargeOneBinding(null, view, nativeAdView0);
            binding.mDirtyFlags = -1L;
            // The marker tag is cleared through the binding's nativeAdView field.
            binding.nativeAdView.setTag(null);
            // As in the sw600dp activity_store branch, the binding is stored under the
            // R.id.dataBinding key instead of through setRootTag.
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for layout_native_large_one is invalid. Received: "));
        }
        case  LAYOUT_LAYOUTTEXTCOLORFRAGMENT: {
          if ("layout/layout_text_color_fragment_0".equals(tag)) {
            return new LayoutTextColorFragmentBinding(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for layout_text_color_fragment is invalid. Received: "));
        }
        case  LAYOUT_MAINEDITOPTIONFRAGMENT: {
          if ("layout/main_edit_option_fragment_0".equals(tag)) {
            return new MainEditOptionFragmentBinding(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for main_edit_option_fragment is invalid. Received: "));
        }
        case  LAYOUT_PAINTACTIVITYMAIN: {
          if ("layout-sw600dp/paint_activity_main_0".equals(tag)) {
            // There are 17 slots here, and slot 16 is a Guideline, while the default file puts a
            // FragmentContainerView in slot 16.
            Object[] bindings = MappedBinding.mapBindings(null, view, 17, null, PaintActivityMainSw600dpBinding.sViewsWithIds);
            Guideline guideline16 = (Guideline) bindings[16];
            ImageButton imageButton2 = (ImageButton) bindings[2];
            ImageButton imageButton4 = (ImageButton) bindings[4];
            ImageButton imageButton5 = (ImageButton) bindings[5];
            ImageButton imageButton3 = (ImageButton) bindings[3];
            FragmentContainerView fragmentContainerView15 = (FragmentContainerView) bindings[15];
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            PaintView paintView10 = (PaintView) bindings[10];
            FragmentContainerView fragmentContainerView14 = (FragmentContainerView) bindings[14];
            ConstraintLayout constraintLayout7 = (ConstraintLayout) bindings[7];
            View view13 = (View) bindings[13];
            View view12 = (View) bindings[12];
            View view9 = (View) bindings[9];
            View view11 = (View) bindings[11];
            View view8 = (View) bindings[8];
            View view6 = (View) bindings[6];
            // The ninth argument is null where the default branch passes the ProgressBar from slot
            // 13, so code reading that field must allow null with the sw600dp file. The two
            // containers are passed from slots 15 and 14 here, against 16 and 15 in the default
            // branch.
            PaintActivityMainSw600dpBinding binding = new PaintActivityMainSw600dpBinding(null, view, imageButton2,
                imageButton4, imageButton5, imageButton3, fragmentContainerView15, constraintLayout1, null,
                paintView10, fragmentContainerView14, constraintLayout7, view13, view12, view9, view11, view8,
                view6);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          if ("layout/paint_activity_main_0".equals(tag)) {
            // The default file also uses 17 slots. Slots 13 and 16 hold a ProgressBar and a
            // FragmentContainerView, where the sw600dp file has a View and a Guideline.
            Object[] bindings = MappedBinding.mapBindings(null, view, 17, null, PaintActivityMainBinding.sViewsWithIds);
            ImageButton imageButton2 = (ImageButton) bindings[2];
            ImageButton imageButton4 = (ImageButton) bindings[4];
            ImageButton imageButton5 = (ImageButton) bindings[5];
            ImageButton imageButton3 = (ImageButton) bindings[3];
            FragmentContainerView fragmentContainerView16 = (FragmentContainerView) bindings[16];
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            ProgressBar progressBar13 = (ProgressBar) bindings[13];
            PaintView paintView10 = (PaintView) bindings[10];
            FragmentContainerView fragmentContainerView15 = (FragmentContainerView) bindings[15];
            ConstraintLayout constraintLayout7 = (ConstraintLayout) bindings[7];
            View view14 = (View) bindings[14];
            View view12 = (View) bindings[12];
            View view9 = (View) bindings[9];
            View view11 = (View) bindings[11];
            View view8 = (View) bindings[8];
            View view6 = (View) bindings[6];
            // The argument order matches the sw600dp call, with the ProgressBar in the position
            // where that call passes null.
            PaintActivityMainBinding binding = new PaintActivityMainBinding(null, view, imageButton2, imageButton4,
                imageButton5, imageButton3, fragmentContainerView16, constraintLayout1, progressBar13, paintView10,
                fragmentContainerView15, constraintLayout7, view14, view12, view9, view11, view8, view6);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for paint_activity_main is invalid. Received: "));
        }
        case  LAYOUT_PAINTCOLORHOLDERBIG: {
          if ("layout/paint_color_holder_big_0".equals(tag)) {
            // There are three slots: the root plus two ImageViews, passed to the constructor in
            // slot order.
            Object[] bindings = MappedBinding.mapBindings(null, view, 3, null, PaintColorHolderBigBinding.sViewsWithIds);
            ImageView imageView1 = (ImageView) bindings[1];
            ImageView imageView2 = (ImageView) bindings[2];
            PaintColorHolderBigBinding binding = new PaintColorHolderBigBinding(null, view, imageView1, imageView2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for paint_color_holder_big is invalid. Received: "));
        }
        case  LAYOUT_STICKERLAYERFRAGMENT: {
          if ("layout/sticker_layer_fragment_0".equals(tag)) {
            // sticker_layer_fragment yields a StickerSaveBinding, a class from a different package
            // than the other bindings.
            return new StickerSaveBinding(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for sticker_layer_fragment is invalid. Received: "));
        }
        case  LAYOUT_STICKERPOSITIONFRAGMENT: {
          if ("layout/sticker_position_fragment_0".equals(tag)) {
            // sticker_position_fragment yields a StickerPositionFragmentBinding2 built from the
            // root alone.
            return new StickerPositionFragmentBinding2(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for sticker_position_fragment is invalid. Received: "));
        }
        case  LAYOUT_TEXTEDITOPTIONFRAGMENT: {
          if ("layout/text_edit_option_fragment_0".equals(tag)) {
            return new TextEditOptionFragmentBinding(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for text_edit_option_fragment is invalid. Received: "));
        }
        case  LAYOUT_TEXTEFFECTFRAGMENT: {
          if ("layout/text_effect_fragment_0".equals(tag)) {
            return new TextEffectFragmentBinding(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for text_effect_fragment is invalid. Received: "));
        }
        case  LAYOUT_TEXTSIZEFRAGMENT: {
          if ("layout/text_size_fragment_0".equals(tag)) {
            return new TextSizeFragmentBinding(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for text_size_fragment is invalid. Received: "));
        }
        case  LAYOUT_TEXTSTYLEFRAGMENT: {
          if ("layout/text_style_fragment_0".equals(tag)) {
            return new TextStyleFragmentBinding(view);
          }
          throw new IllegalArgumentException(Utils.concat(tag, "The tag for text_style_fragment is invalid. Received: "));
        }
      }
    }
    // Reached only when the id is not in INTERNAL_LAYOUT_ID_LOOKUP. Null tells the caller that
    // this mapper does not handle the id; a known id always either returns a binding or throws
    // above.
    return null;
  }

  /**
   * This is the array form of getDataBinder. For any known id it only checks that the first view
   * is tagged, and every path then returns null, so no binding for these layouts is produced
   * through this form.
   */
  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before views[0] is read, which would otherwise throw
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    // This uses the same lookup as the single-view form, so an unknown id skips the tag check and
    // goes straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // Only the first view's tag is read. The other views in the array are not inspected.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns a new list holding one more mapper, taken from the data binding library's baseAdapters
   * package.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The initial capacity 1 matches the single add that follows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of that mapper is created on each call rather than cached.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps a tag string to its layout resource id. Example: "layout-sw600dp/paint_activity_main_0"
   * gives R.layout.paint_activity_main; getDataBinder then looks that id up to code 36, and the
   * sw600dp test in that case picks PaintActivityMainSw600dpBinding.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag answers 0 at once, because HashMap.get would otherwise be asked for a null key.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, and the null check below keeps the Integer from
    // being unboxed into a NullPointerException. Such a tag yields 0, the same as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name using InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id that was not put. Only 0 has an entry, so every
    // other id yields null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /** The layout tags of the table above, default and sw600dp variants, to their layout ids. */
  private static class InnerLayoutIdLookup {
    /**
     * The 46 entries cover 43 layouts plus one extra tag each for the three layouts with an
     * sw600dp variant.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(46);

    static {
      // Two tags can share a value: both activity_store tags map to R.layout.activity_store, and
      // getDataBinder tells them apart by tag text.
      sKeys.put("layout/activity_store_0", R.layout.activity_store);
      sKeys.put("layout-sw600dp/activity_store_0", R.layout.activity_store);
      sKeys.put("layout/add_items_fragment_0", R.layout.add_items_fragment);
      sKeys.put("layout/animation_fragment_0", R.layout.animation_fragment);
      sKeys.put("layout/brush_holder_0", R.layout.brush_holder);
      sKeys.put("layout/color_fragment_0", R.layout.color_fragment);
      sKeys.put("layout/color_holder_0", R.layout.color_holder);
      sKeys.put("layout/custom_color_fragment_0", R.layout.custom_color_fragment);
      sKeys.put("layout/fonts_holder_name_0", R.layout.fonts_holder_name);
      sKeys.put("layout/fragment_alignment_0", R.layout.fragment_alignment);
      sKeys.put("layout/fragment_background_0", R.layout.fragment_background);
      sKeys.put("layout/fragment_brush_0", R.layout.fragment_brush);
      sKeys.put("layout/fragment_color_selection_0", R.layout.fragment_color_selection);
      sKeys.put("layout/fragment_crop_0", R.layout.fragment_crop);
      sKeys.put("layout/fragment_eraser_tool_0", R.layout.fragment_eraser_tool);
      sKeys.put("layout/fragment_flip_0", R.layout.fragment_flip);
      sKeys.put("layout/fragment_font_selection_0", R.layout.fragment_font_selection);
      sKeys.put("layout/fragment_gradient_tool_paint_0", R.layout.fragment_gradient_tool_paint);
      sKeys.put("layout/fragment_image_effect_0", R.layout.fragment_image_effect);
      sKeys.put("layout/fragment_main_tools_0", R.layout.fragment_main_tools);
      sKeys.put("layout/fragment_rotation_0", R.layout.fragment_rotation);
      sKeys.put("layout/fragment_spacing_0", R.layout.fragment_spacing);
      sKeys.put("layout/fragment_text_brush_0", R.layout.fragment_text_brush);
      // Both image_edit_option_fragment tags resolve to one resource id. Its case in getDataBinder
      // tests the sw600dp text first.
      sKeys.put("layout-sw600dp/image_edit_option_fragment_0", R.layout.image_edit_option_fragment);
      sKeys.put("layout/image_edit_option_fragment_0", R.layout.image_edit_option_fragment);
      sKeys.put("layout/item_album_layout_0", R.layout.item_album_layout);
      sKeys.put("layout/item_color_layout_0", R.layout.item_color_layout);
      sKeys.put("layout/item_font_layout_0", R.layout.item_font_layout);
      sKeys.put("layout/item_layout_animation_0", R.layout.item_layout_animation);
      sKeys.put("layout/item_layout_image_0", R.layout.item_layout_image);
      sKeys.put("layout/item_search_layout_header_0", R.layout.item_search_layout_header);
      sKeys.put("layout/item_search_layout_item_0", R.layout.item_search_layout_item);
      sKeys.put("layout/item_text_effect_0", R.layout.item_text_effect);
      sKeys.put("layout/layout_bottom_menu_toolbar_0", R.layout.layout_bottom_menu_toolbar);
      sKeys.put("layout/layout_native_large_one_0", R.layout.layout_native_large_one);
      sKeys.put("layout/layout_text_color_fragment_0", R.layout.layout_text_color_fragment);
      sKeys.put("layout/main_edit_option_fragment_0", R.layout.main_edit_option_fragment);
      sKeys.put("layout-sw600dp/paint_activity_main_0", R.layout.paint_activity_main);
      sKeys.put("layout/paint_activity_main_0", R.layout.paint_activity_main);
      sKeys.put("layout/paint_color_holder_big_0", R.layout.paint_color_holder_big);
      sKeys.put("layout/sticker_layer_fragment_0", R.layout.sticker_layer_fragment);
      sKeys.put("layout/sticker_position_fragment_0", R.layout.sticker_position_fragment);
      sKeys.put("layout/text_edit_option_fragment_0", R.layout.text_edit_option_fragment);
      sKeys.put("layout/text_effect_fragment_0", R.layout.text_effect_fragment);
      sKeys.put("layout/text_size_fragment_0", R.layout.text_size_fragment);
      sKeys.put("layout/text_style_fragment_0", R.layout.text_style_fragment);
    }
  }

  /** The binding variable ids: these layouts bind no variable through BR, so only _all stands. */
  private static class InnerBrLookup {
    /**
     * The capacity 1 matches the single entry put below.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      // Id 0 is the only key, named "_all".
      sKeys.put(0, "_all");
    }
  }
}
