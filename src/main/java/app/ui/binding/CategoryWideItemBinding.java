/*
 * Builds a category row binding from one of two layouts, a wide one and a portrait one, exposing
 * the row root, a title, an icon and four preview images under the same field names whichever
 * layout was used. Each factory inflates its layout unattached, then checks a fixed chain of child
 * ids in order, carrying the current id in a local so the first missing view is named in a
 * NullPointerException. Both layouts contain a second set of images, img through img4 or img1
 * through img4, that must be present but are not bound; only the iv or port_iv views reach the
 * fields.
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
 * Holds views only; nothing here loads images or text, so callers fill the fields after a factory
 * returns.
 */
@SuppressWarnings("unused") public final class CategoryWideItemBinding {

    /**
     * The inflated item view itself, cast to ConstraintLayout; it is what the caller adds to a
     * parent.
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
     * In a wide row these are the iv_*_11_14 views, in a portrait row the port_iv views; the
     * img-named views of either layout are never stored.
     */
    @NonNull
    public final ImageView iconImage, imageOne, imageTwo, imageThree, imageFour;

    /**
     * Assigns the views as passed with no null checks of its own; instances from the factories
     * below hold only views whose lookup succeeded.
     */
    public CategoryWideItemBinding(@NonNull ConstraintLayout rootLayout, ImageView imageOne,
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
     * Inflates item_category_11_14 using container only for layout params, since attachToRoot is
     * false, so the caller adds the returned root. The chain skips frameLayout1: this layout must
     * hold frameLayout and frameLayout2 to frameLayout4, then guideline36 and imageView36.
     */
    public static CategoryWideItemBinding inflateWide(LayoutInflater inflater, ViewGroup container) {
        View itemView = inflater.inflate(R.layout.item_category_11_14, container, false);
        // Each assignment to id just before a lookup keeps it equal to the view being checked,
        // which is what the final throw reports.
        int id = R.id.constraintLayout24;
        ConstraintLayout wideLayout = (ConstraintLayout)ViewBindings.findChildViewById(itemView, R.id.constraintLayout24);
        if (wideLayout != null) {
            id = R.id.frameLayout;
            ConstraintLayout frame0 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, R.id.frameLayout);
            if (frame0 != null) {
                id = R.id.frameLayout2;
                ConstraintLayout frame2 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, R.id.frameLayout2);
                if (frame2 != null) {
                    id = R.id.frameLayout3;
                    ConstraintLayout frame3 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, R.id.frameLayout3);
                    if (frame3 != null) {
                        id = R.id.frameLayout4;
                        ConstraintLayout frame4 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, R.id.frameLayout4);
                        if (frame4 != null) {
                            id = R.id.guideline36;
                            // guideline36 is the only guideline this layout needs, and the
                            // portrait chain checks none.
                            Guideline guideline = (Guideline)ViewBindings.findChildViewById(itemView, R.id.guideline36);
                            if (guideline != null) {
                                id = R.id.imageView36;
                                ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(itemView, R.id.imageView36);
                                if (imageView1 != null) {
                                    id = R.id.img;
                                    // img through img4 are looked up and checked only; dropping
                                    // one from the layout still fails the row even though no field
                                    // uses it.
                                    ImageView image0 = (ImageView)ViewBindings.findChildViewById(itemView, R.id.img);
                                    if (image0 != null) {
                                        id = R.id.img2;
                                        ImageView image1 = (ImageView)ViewBindings.findChildViewById(itemView, R.id.img2);
                                        if (image1 != null) {
                                            id = R.id.img3;
                                            ImageView image2 = (ImageView)ViewBindings.findChildViewById(itemView, R.id.img3);
                                            if (image2 != null) {
                                                id = R.id.img4;
                                                ImageView image3 = (ImageView)ViewBindings.findChildViewById(itemView, R.id.img4);
                                                if (image3 != null) {
                                                    id = R.id.iv_1_11_14;
                                                    // These four views are handed to the constructor as
                                                    // the preview images in this order, iv_1 becoming
                                                    // imageOne through iv_4 becoming imageFour.
                                                    ImageView ivOne = (ImageView)ViewBindings.findChildViewById(itemView, R.id.iv_1_11_14);
                                                    if (ivOne != null) {
                                                        id = R.id.iv_2_11_14;
                                                        ImageView ivTwo = (ImageView)ViewBindings.findChildViewById(itemView, R.id.iv_2_11_14);
                                                        if (ivTwo != null) {
                                                            id = R.id.iv_3_11_14;
                                                            ImageView ivThree = (ImageView)ViewBindings.findChildViewById(itemView, R.id.iv_3_11_14);
                                                            if (ivThree != null) {
                                                                id = R.id.iv_4_11_14;
                                                                ImageView ivFour = (ImageView)ViewBindings.findChildViewById(itemView, R.id.iv_4_11_14);
                                                                if (ivFour != null) {
                                                                    id = R.id.iv_icon_11_14;
                                                                    ImageView ivIcon = (ImageView)ViewBindings.findChildViewById(itemView, R.id.iv_icon_11_14);
                                                                    if (ivIcon != null) {
                                                                        id = R.id.ivShowAll;
                                                                        ImageView ivShowAll = (ImageView)ViewBindings.findChildViewById(itemView, R.id.ivShowAll);
                                                                        if (ivShowAll != null) {
                                                                            id = R.id.tvCategoryName;
                                                                            TextView categoryName = (TextView)ViewBindings.findChildViewById(itemView, R.id.tvCategoryName);
                                                                            if (categoryName != null) {
                                                                                // The root is cast to ConstraintLayout, so
                                                                                // item_category_11_14 must have one as its top
                                                                                // element.
                                                                                return new CategoryWideItemBinding((ConstraintLayout)itemView, ivOne, ivTwo, ivThree, ivFour, ivIcon, categoryName);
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
                }
            }
        }
        // Reached only after a null lookup. Example: if img3 is missing, the chain passes img and
        // img2, sets id to R.id.img3, gets null and throws with the resource name of img3 after
        // the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
    }

    /**
     * Inflates item_category_list_portrait the same way, but its chain starts with clSide before
     * constraintLayout24, has no guideline step, and checks ivShowAll before the bound views
     * instead of last. The bound images come from port_iv1 to port_iv4 and the icon from
     * port_iv_icon.
     */
    public static CategoryWideItemBinding inflatePortrait(LayoutInflater inflater, ViewGroup container) {
        View itemView = inflater.inflate(R.layout.item_category_list_portrait, container, false);
        // clSide is the first required child here; a portrait layout lacking it fails before any
        // other view is examined.
        int id = R.id.clSide;
        ConstraintLayout portraitLayout = (ConstraintLayout)ViewBindings.findChildViewById(itemView, R.id.clSide);
        if (portraitLayout != null) {
            id = R.id.constraintLayout24;
            ConstraintLayout holder = (ConstraintLayout)ViewBindings.findChildViewById(itemView, R.id.constraintLayout24);
            if (holder != null) {
                id = R.id.frameLayout;
                ConstraintLayout frame0 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, R.id.frameLayout);
                if (frame0 != null) {
                    id = R.id.frameLayout2;
                    ConstraintLayout frame1 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, R.id.frameLayout2);
                    if (frame1 != null) {
                        id = R.id.frameLayout3;
                        ConstraintLayout frame2 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, R.id.frameLayout3);
                        if (frame2 != null) {
                            id = R.id.frameLayout4;
                            ConstraintLayout frame3 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, R.id.frameLayout4);
                            if (frame3 != null) {
                                id = R.id.imageView36;
                                // imageView36 is required but not bound, like the img1 to img4
                                // views that follow.
                                ImageView iconView = (ImageView)ViewBindings.findChildViewById(itemView, R.id.imageView36);
                                if (iconView != null) {
                                    id = R.id.img1;
                                    ImageView image0 = (ImageView)ViewBindings.findChildViewById(itemView, R.id.img1);
                                    if (image0 != null) {
                                        id = R.id.img2;
                                        ImageView image1 = (ImageView)ViewBindings.findChildViewById(itemView, R.id.img2);
                                        if (image1 != null) {
                                            id = R.id.img3;
                                            ImageView image2 = (ImageView)ViewBindings.findChildViewById(itemView, R.id.img3);
                                            if (image2 != null) {
                                                id = R.id.img4;
                                                ImageView image3 = (ImageView)ViewBindings.findChildViewById(itemView, R.id.img4);
                                                if (image3 != null) {
                                                    id = R.id.ivShowAll;
                                                    // Because ivShowAll comes before the port_iv views
                                                    // in this chain, a layout missing both reports
                                                    // ivShowAll, whereas inflateWide would report the
                                                    // first missing iv view.
                                                    ImageView showAll = (ImageView)ViewBindings.findChildViewById(itemView, R.id.ivShowAll);
                                                    if (showAll != null) {
                                                        id = R.id.port_iv1;
                                                        ImageView pivImage0 = (ImageView)ViewBindings.findChildViewById(itemView, R.id.port_iv1);
                                                        if (pivImage0 != null) {
                                                            id = R.id.port_iv2;
                                                            ImageView pivImage1 = (ImageView)ViewBindings.findChildViewById(itemView, R.id.port_iv2);
                                                            if (pivImage1 != null) {
                                                                id = R.id.port_iv3;
                                                                ImageView pivImage2 = (ImageView)ViewBindings.findChildViewById(itemView, R.id.port_iv3);
                                                                if (pivImage2 != null) {
                                                                    id = R.id.port_iv4;
                                                                    ImageView pivImage3 = (ImageView)ViewBindings.findChildViewById(itemView, R.id.port_iv4);
                                                                    if (pivImage3 != null) {
                                                                        id = R.id.port_iv_icon;
                                                                        ImageView pivIcon = (ImageView)ViewBindings.findChildViewById(itemView, R.id.port_iv_icon);
                                                                        if (pivIcon != null) {
                                                                            id = R.id.tvCategoryName;
                                                                            // The local named portScaleIcon holds tvCategoryName
                                                                            // and is passed as the categoryName field.
                                                                            TextView portScaleIcon = (TextView)ViewBindings.findChildViewById(itemView, R.id.tvCategoryName);
                                                                            if (portScaleIcon != null) {
                                                                                // Same constructor as the wide row, so callers read
                                                                                // imageOne to imageFour, iconImage and categoryName
                                                                                // without knowing which layout was inflated.
                                                                                return new CategoryWideItemBinding((ConstraintLayout)itemView, pivImage0, pivImage1, pivImage2, pivImage3, pivIcon, portScaleIcon);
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
                }
            }
        }
        // The message names whichever id the chain was on when a lookup returned null; with this
        // order, that is clSide when the portrait root holds none of the listed children.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
    }


}
