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

import res.LayoutIds;
import res.ViewIds;

/**
 * One binding class filled by two inflaters, a wide layout and a portrait layout. Both bind four
 * images, an icon and the category name.
 */
@SuppressWarnings("unused") public final class CategoryWideItemBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView categoryName;
    @NonNull
    public final ImageView iconImage, imageOne, imageTwo, imageThree, imageFour;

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
     * Inflates item_category_11_14 without attaching it to container. Every child id below must
     * exist, or the NullPointerException names the first one missing.
     */
    public static CategoryWideItemBinding inflateWide(LayoutInflater inflater, ViewGroup container) {
        View itemView = inflater.inflate(LayoutIds.item_category_11_14, container, false);
        // id tracks the current lookup, so reordering the checks only changes which missing id is
        // reported first.
        int id = ViewIds.constraintLayout24;
        ConstraintLayout wideLayout = (ConstraintLayout)ViewBindings.findChildViewById(itemView, ViewIds.constraintLayout24);
        if (wideLayout != null) {
            id = ViewIds.frameLayout;
            ConstraintLayout frame0 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, ViewIds.frameLayout);
            if (frame0 != null) {
                // This layout is checked for frameLayout, 2, 3 and 4. It has no frameLayout1.
                id = ViewIds.frameLayout2;
                ConstraintLayout frame2 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, ViewIds.frameLayout2);
                if (frame2 != null) {
                    id = ViewIds.frameLayout3;
                    ConstraintLayout frame3 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, ViewIds.frameLayout3);
                    if (frame3 != null) {
                        id = ViewIds.frameLayout4;
                        ConstraintLayout frame4 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, ViewIds.frameLayout4);
                        if (frame4 != null) {
                            id = ViewIds.guideline36;
                            Guideline guideline = (Guideline)ViewBindings.findChildViewById(itemView, ViewIds.guideline36);
                            if (guideline != null) {
                                // imageView36 and img through img4 are checked for presence only.
                                // The bound images are the iv_*_11_14 views further down.
                                id = ViewIds.imageView36;
                                ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(itemView, ViewIds.imageView36);
                                if (imageView1 != null) {
                                    id = ViewIds.img;
                                    ImageView image0 = (ImageView)ViewBindings.findChildViewById(itemView, ViewIds.img);
                                    if (image0 != null) {
                                        id = ViewIds.img2;
                                        ImageView image1 = (ImageView)ViewBindings.findChildViewById(itemView, ViewIds.img2);
                                        if (image1 != null) {
                                            id = ViewIds.img3;
                                            ImageView image2 = (ImageView)ViewBindings.findChildViewById(itemView, ViewIds.img3);
                                            if (image2 != null) {
                                                id = ViewIds.img4;
                                                ImageView image3 = (ImageView)ViewBindings.findChildViewById(itemView, ViewIds.img4);
                                                if (image3 != null) {
                                                    id = ViewIds.iv_1_11_14;
                                                    ImageView ivOne = (ImageView)ViewBindings.findChildViewById(itemView, ViewIds.iv_1_11_14);
                                                    if (ivOne != null) {
                                                        id = ViewIds.iv_2_11_14;
                                                        ImageView ivTwo = (ImageView)ViewBindings.findChildViewById(itemView, ViewIds.iv_2_11_14);
                                                        if (ivTwo != null) {
                                                            id = ViewIds.iv_3_11_14;
                                                            ImageView ivThree = (ImageView)ViewBindings.findChildViewById(itemView, ViewIds.iv_3_11_14);
                                                            if (ivThree != null) {
                                                                id = ViewIds.iv_4_11_14;
                                                                ImageView ivFour = (ImageView)ViewBindings.findChildViewById(itemView, ViewIds.iv_4_11_14);
                                                                if (ivFour != null) {
                                                                    id = ViewIds.iv_icon_11_14;
                                                                    ImageView ivIcon = (ImageView)ViewBindings.findChildViewById(itemView, ViewIds.iv_icon_11_14);
                                                                    if (ivIcon != null) {
                                                                        id = ViewIds.ivShowAll;
                                                                        ImageView ivShowAll = (ImageView)ViewBindings.findChildViewById(itemView, ViewIds.ivShowAll);
                                                                        if (ivShowAll != null) {
                                                                            id = ViewIds.tvCategoryName;
                                                                            TextView categoryName = (TextView)ViewBindings.findChildViewById(itemView, ViewIds.tvCategoryName);
                                                                            if (categoryName != null) {
                                                                                // The layout root must be a ConstraintLayout or this
                                                                                // cast fails.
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
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
    }

    /**
     * Inflates item_category_list_portrait. Unlike the wide layout it also requires clSide, uses
     * img1 where the wide layout uses img, and has no guideline.
     */
    public static CategoryWideItemBinding inflatePortrait(LayoutInflater inflater, ViewGroup container) {
        View itemView = inflater.inflate(LayoutIds.item_category_list_portrait, container, false);
        int id = ViewIds.clSide;
        ConstraintLayout portraitLayout = (ConstraintLayout)ViewBindings.findChildViewById(itemView, ViewIds.clSide);
        if (portraitLayout != null) {
            id = ViewIds.constraintLayout24;
            ConstraintLayout holder = (ConstraintLayout)ViewBindings.findChildViewById(itemView, ViewIds.constraintLayout24);
            if (holder != null) {
                id = ViewIds.frameLayout;
                ConstraintLayout frame0 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, ViewIds.frameLayout);
                if (frame0 != null) {
                    id = ViewIds.frameLayout2;
                    ConstraintLayout frame1 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, ViewIds.frameLayout2);
                    if (frame1 != null) {
                        id = ViewIds.frameLayout3;
                        ConstraintLayout frame2 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, ViewIds.frameLayout3);
                        if (frame2 != null) {
                            id = ViewIds.frameLayout4;
                            ConstraintLayout frame3 = (ConstraintLayout)ViewBindings.findChildViewById(itemView, ViewIds.frameLayout4);
                            if (frame3 != null) {
                                // imageView36, img1 to img4 and ivShowAll are checked for presence
                                // only and are not kept in the binding.
                                id = ViewIds.imageView36;
                                ImageView iconView = (ImageView)ViewBindings.findChildViewById(itemView, ViewIds.imageView36);
                                if (iconView != null) {
                                    id = ViewIds.img1;
                                    ImageView image0 = (ImageView)ViewBindings.findChildViewById(itemView, ViewIds.img1);
                                    if (image0 != null) {
                                        id = ViewIds.img2;
                                        ImageView image1 = (ImageView)ViewBindings.findChildViewById(itemView, ViewIds.img2);
                                        if (image1 != null) {
                                            id = ViewIds.img3;
                                            ImageView image2 = (ImageView)ViewBindings.findChildViewById(itemView, ViewIds.img3);
                                            if (image2 != null) {
                                                id = ViewIds.img4;
                                                ImageView image3 = (ImageView)ViewBindings.findChildViewById(itemView, ViewIds.img4);
                                                if (image3 != null) {
                                                    id = ViewIds.ivShowAll;
                                                    ImageView showAll = (ImageView)ViewBindings.findChildViewById(itemView, ViewIds.ivShowAll);
                                                    if (showAll != null) {
                                                        // The port_iv1 to port_iv4 views are the ones bound
                                                        // as the four images.
                                                        id = ViewIds.port_iv1;
                                                        ImageView pivImage0 = (ImageView)ViewBindings.findChildViewById(itemView, ViewIds.port_iv1);
                                                        if (pivImage0 != null) {
                                                            id = ViewIds.port_iv2;
                                                            ImageView pivImage1 = (ImageView)ViewBindings.findChildViewById(itemView, ViewIds.port_iv2);
                                                            if (pivImage1 != null) {
                                                                id = ViewIds.port_iv3;
                                                                ImageView pivImage2 = (ImageView)ViewBindings.findChildViewById(itemView, ViewIds.port_iv3);
                                                                if (pivImage2 != null) {
                                                                    id = ViewIds.port_iv4;
                                                                    ImageView pivImage3 = (ImageView)ViewBindings.findChildViewById(itemView, ViewIds.port_iv4);
                                                                    if (pivImage3 != null) {
                                                                        id = ViewIds.port_iv_icon;
                                                                        ImageView pivIcon = (ImageView)ViewBindings.findChildViewById(itemView, ViewIds.port_iv_icon);
                                                                        if (pivIcon != null) {
                                                                            id = ViewIds.tvCategoryName;
                                                                            TextView portScaleIcon = (TextView)ViewBindings.findChildViewById(itemView, ViewIds.tvCategoryName);
                                                                            if (portScaleIcon != null) {
                                                                                // portScaleIcon holds the tvCategoryName view and
                                                                                // fills categoryName. pivIcon fills the icon slot.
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
        // Reached only when one of the lookups returned null. getResourceName puts the missing
        // id's name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
    }


}
