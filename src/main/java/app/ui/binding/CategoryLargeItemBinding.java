/*
 * Builds a category row binding from one of two inflated layouts, a medium one and a large one,
 * keeping the row root, the category title, an icon and four preview images. Each static factory
 * inflates its layout without attaching it, then walks a fixed list of child ids one by one. Every
 * id in that list must resolve to a view, even ids that are only checked and then dropped. The
 * first lookup that returns null stops the walk and raises a NullPointerException naming that id,
 * so removing or renaming a listed view in either layout fails on the first inflation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.brirevio.design.digital.businessadsmaker.R;

/**
 * Plain holder with no data binding: callers set images and text on the public fields directly,
 * and the class does no loading of its own.
 */
@SuppressWarnings("unused") public final class CategoryLargeItemBinding {

    /**
     * The inflated layout root itself, cast from the View that inflate returned; it is the view
     * that must be added to a parent.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /** The row's root, under the name the home adapter gives every row binding's root. */
    @NonNull
    public ConstraintLayout getRootView() {
        return rootLayout;
    }
    @NonNull
    public final TextView categoryName;
    /**
     * The four preview slots and the icon come from layout-specific ids (the 709_567 set or the
     * 1000_700 set), so code that fills them need not know which factory built the row.
     */
    @NonNull
    public final ImageView iconImage, imageOne, imageTwo, imageThree, imageFour;

    /**
     * Stores the views as given with no null checks of its own; instances built by the factories
     * below hold only views whose lookup succeeded.
     */
    public CategoryLargeItemBinding(@NonNull ConstraintLayout rootLayout, ImageView imageOne,
                                    ImageView imageTwo, ImageView imageThree,
                                    ImageView imageFour, ImageView iconImage,
                                    @NonNull TextView categoryName) {
        this.rootLayout = rootLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.iconImage = iconImage;
        this.categoryName = categoryName;
    }

    /**
     * Inflates item_category_709_567 with parent supplying layout params but not receiving the
     * view, because attachToRoot is false, so the caller must add the root itself. The check order
     * is constraintLayout24, four frames, two guidelines, imageView66, the four images, the icon,
     * ivShowAll and tvCategoryName.
     */
    public static CategoryLargeItemBinding inflateMedium(LayoutInflater layoutInflater, ViewGroup parent) {
        View itemView = layoutInflater.inflate(R.layout.item_category_709_567, parent, false);
        // id always holds the id about to be looked up, so when a check fails it names exactly
        // that view in the exception message.
        int id = R.id.constraintLayout24;
        ConstraintLayout mediumLayout = (ConstraintLayout)ViewBindings.findChildViewById(itemView, R.id.constraintLayout24);
        if (mediumLayout != null) {
            id = R.id.frameLayout;
            ConstraintLayout frame0 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, R.id.frameLayout);
            if (frame0 != null) {
                id = R.id.frameLayout1;
                ConstraintLayout frame1 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, R.id.frameLayout1);
                if (frame1 != null) {
                    id = R.id.frameLayout2;
                    ConstraintLayout frame2 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, R.id.frameLayout2);
                    if (frame2 != null) {
                        id = R.id.frameLayout3;
                        ConstraintLayout frame3 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, R.id.frameLayout3);
                        if (frame3 != null) {
                            id = R.id.guideline36;
                            // Unlike inflateLarge, this layout must also contain guideline36 and
                            // guideline37; a missing guideline here fails only the medium row.
                            Guideline guideline1 = (Guideline)ViewBindings.findChildViewById(itemView, R.id.guideline36);
                            if (guideline1 != null) {
                                id = R.id.guideline37;
                                Guideline guideline2 = (Guideline)ViewBindings.findChildViewById(itemView, R.id.guideline37);
                                if (guideline2 != null) {
                                    id = R.id.imageView66;
                                    ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(itemView, R.id.imageView66);
                                    if (imageView2 != null) {
                                        id = R.id.iv_1_709_567;
                                        ImageView imageOne = (ImageView)ViewBindings.findChildViewById(itemView, R.id.iv_1_709_567);
                                        if (imageOne != null) {
                                            id = R.id.iv_2_709_567;
                                            ImageView imageTwo = (ImageView)ViewBindings.findChildViewById(itemView, R.id.iv_2_709_567);
                                            if (imageTwo != null) {
                                                id = R.id.iv_3_709_567;
                                                ImageView imageThree = (ImageView)ViewBindings.findChildViewById(itemView, R.id.iv_3_709_567);
                                                if (imageThree != null) {
                                                    id = R.id.iv_4_709_567;
                                                    ImageView imageFour = (ImageView)ViewBindings.findChildViewById(itemView, R.id.iv_4_709_567);
                                                    if (imageFour != null) {
                                                        id = R.id.iv_icon_709_567;
                                                        ImageView iconMedium = (ImageView)ViewBindings.findChildViewById(itemView, R.id.iv_icon_709_567);
                                                        if (iconMedium != null) {
                                                            id = R.id.ivShowAll;
                                                            ImageView showAll = (ImageView)ViewBindings.findChildViewById(itemView, R.id.ivShowAll);
                                                            if (showAll != null) {
                                                                id = R.id.tvCategoryName;
                                                                TextView nameMedium = (TextView)ViewBindings.findChildViewById(itemView, R.id.tvCategoryName);
                                                                if (nameMedium != null) {
                                                                    // The inflated root is cast to ConstraintLayout, so
                                                                    // the layout's top element must be one, or a
                                                                    // ClassCastException is thrown after all lookups
                                                                    // have passed.
                                                                    return new CategoryLargeItemBinding((ConstraintLayout)itemView, imageOne, imageTwo, imageThree, imageFour, iconMedium, nameMedium);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Example: if frameLayout2 is absent, id still
        // equals R.id.frameLayout2 and getResourceName gives its full name in
        // package:id/frameLayout2 form, appended after the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
    }

    /**
     * Same walk as inflateMedium over item_category_1000_700, but with no guideline checks and
     * with the image ids from the 1000_700 set; the icon is looked up by iv_icon_1000_707, so that
     * id in the layout and here must stay in step.
     */
    public static CategoryLargeItemBinding inflateLarge(LayoutInflater layoutInflater, ViewGroup parent) {
        View itemView = layoutInflater.inflate(R.layout.item_category_1000_700, parent, false);
        // As above, id tracks the pending lookup so the exception names the missing view.
        int id = R.id.constraintLayout24;
        ConstraintLayout largeLayout = (ConstraintLayout)ViewBindings.findChildViewById(itemView, R.id.constraintLayout24);
        if (largeLayout != null) {
            id = R.id.frameLayout;
            ConstraintLayout frame0 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, R.id.frameLayout);
            if (frame0 != null) {
                id = R.id.frameLayout1;
                ConstraintLayout frame1 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, R.id.frameLayout1);
                if (frame1 != null) {
                    id = R.id.frameLayout2;
                    ConstraintLayout frame2 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, R.id.frameLayout2);
                    if (frame2 != null) {
                        id = R.id.frameLayout3;
                        ConstraintLayout frame3 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, R.id.frameLayout3);
                        if (frame3 != null) {
                            id = R.id.imageView66;
                            ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(itemView, R.id.imageView66);
                            if (imageView2 != null) {
                                id = R.id.iv_1_1000_700;
                                ImageView imageOne = (ImageView)ViewBindings.findChildViewById(itemView, R.id.iv_1_1000_700);
                                if (imageOne != null) {
                                    id = R.id.iv_2_1000_700;
                                    ImageView imageTwo = (ImageView)ViewBindings.findChildViewById(itemView, R.id.iv_2_1000_700);
                                    if (imageTwo != null) {
                                        id = R.id.iv_3_1000_700;
                                        ImageView imageThree = (ImageView)ViewBindings.findChildViewById(itemView, R.id.iv_3_1000_700);
                                        if (imageThree != null) {
                                            id = R.id.iv_4_1000_700;
                                            ImageView imageFour = (ImageView)ViewBindings.findChildViewById(itemView, R.id.iv_4_1000_700);
                                            if (imageFour != null) {
                                                id = R.id.iv_icon_1000_707;
                                                ImageView iconLarge = (ImageView)ViewBindings.findChildViewById(itemView, R.id.iv_icon_1000_707);
                                                if (iconLarge != null) {
                                                    id = R.id.ivShowAll;
                                                    ImageView showAll = (ImageView)ViewBindings.findChildViewById(itemView, R.id.ivShowAll);
                                                    if (showAll != null) {
                                                        id = R.id.tvCategoryName;
                                                        TextView nameLarge = (TextView)ViewBindings.findChildViewById(itemView, R.id.tvCategoryName);
                                                        if (nameLarge != null) {
                                                            // Same constructor as the medium row, so both sizes
                                                            // expose identical fields to callers.
                                                            return new CategoryLargeItemBinding((ConstraintLayout)itemView, imageOne, imageTwo, imageThree, imageFour, iconLarge, nameLarge);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown with the id of the first missing view in this method's order, which differs from
        // the medium order only by the absent guideline steps.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
    }
}
