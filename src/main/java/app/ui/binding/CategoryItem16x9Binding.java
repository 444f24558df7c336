/*
 * Three static factories each inflate a different category item layout without attaching it to the
 * parent. Each one checks that every expected view id exists under the root, then wraps the root,
 * four images and the name text in this one type, so callers can treat the layouts alike. Some
 * views are only checked, never kept, yet they must still exist. The first id found missing ends
 * the labelled block with `id` holding that id, and its resource name is put into a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.brirevio.design.digital.businessadsmaker.R;

public final class CategoryItem16x9Binding{
    public final ConstraintLayout rootView;
    public final ImageView iv1;
    public final ImageView iv2;
    public final ImageView iv3;
    public final ImageView ivIcon;
    public final TextView tvCategoryName;
    /**
     * The constructor only stores the views; all presence checks happen in the factories.
     */
    public CategoryItem16x9Binding(ConstraintLayout rootView, ImageView iv1, ImageView iv2, ImageView iv3, ImageView ivIcon, TextView tvCategoryName) {
        this.rootView = rootView;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.ivIcon = ivIcon;
        this.tvCategoryName = tvCategoryName;
    }
    /**
     * Variant for the 16:9 layout: the image fields come from the iv_*_16_9 ids.
     */
    public static CategoryItem16x9Binding inflate16x9(LayoutInflater inflater, ViewGroup parent) {
        // Passing false uses the parent only for layout params; the caller must add the returned
        // root itself.
        View root = inflater.inflate(R.layout.item_category_16_9, parent, 
                false);
        int id;
        // `break missing_id` jumps past the block to the throw, and `id` still holds the id that
        // failed.
        missing_id: {
        id = R.id.constraintLayout24;
        // The result is discarded; this call only proves the view is present.
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.frameLayout;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.frameLayout1;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.frameLayout2;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.guideline36;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.imageView66;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.iv_1_16_9;
        // A view with this id but another type fails here with ClassCastException rather than the
        // missing-view exception.
        ImageView iv1 = (ImageView)ViewBindings.findChildViewById(root, id );
        if (iv1 == null) break missing_id;
        id = R.id.iv_2_16_9;
        ImageView iv2 = (ImageView)ViewBindings.findChildViewById(root, id );
        if (iv2 == null) break missing_id;
        id = R.id.iv_3_16_9;
        ImageView iv3 = (ImageView)ViewBindings.findChildViewById(root, id );
        if (iv3 == null) break missing_id;
        id = R.id.iv_icon_16_9;
        ImageView ivIcon = (ImageView)ViewBindings.findChildViewById(root, id );
        if (ivIcon == null) break missing_id;
        id = R.id.ivShowAll;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.tvCategoryName;
        TextView tvCategoryName = (TextView)ViewBindings.findChildViewById(root, id );
        if (tvCategoryName == null) break missing_id;
        // The layout's root must be a ConstraintLayout, or this cast throws.
        return new CategoryItem16x9Binding((ConstraintLayout) root, iv1, iv2, iv3, ivIcon, tvCategoryName);
        }
        // getResourceName gives the "package:type/entry" form. For example, a missing guideline36
        // is reported under that entry name.
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
        
    }
    /**
     * Variant for the 728x180 layout. The check sequence differs from the 16:9 one: frameLayout3
     * and img, img2, img3 replace frameLayout1, guideline36 and imageView66, and the images come
     * from the iv_*_728_180 ids.
     */
    public static CategoryItem16x9Binding inflate728x180(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_category_728_180, parent, false);
        int id;
        missing_id: {
        id = R.id.constraintLayout24;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.frameLayout;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.frameLayout2;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.frameLayout3;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.img;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.img2;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.img3;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.iv_1_728_180;
        ImageView iv1 = (ImageView)ViewBindings.findChildViewById(root, id );
        if (iv1 == null) break missing_id;
        id = R.id.iv_2_728_180;
        ImageView iv2 = (ImageView)ViewBindings.findChildViewById(root, id );
        if (iv2 == null) break missing_id;
        id = R.id.iv_3_728_180;
        ImageView iv3 = (ImageView)ViewBindings.findChildViewById(root, id );
        if (iv3 == null) break missing_id;
        id = R.id.iv_icon_728_180;
        ImageView ivIcon = (ImageView)ViewBindings.findChildViewById(root, id );
        if (ivIcon == null) break missing_id;
        id = R.id.ivShowAll;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.tvCategoryName;
        TextView tvCategoryName = (TextView)ViewBindings.findChildViewById(root, id );
        if (tvCategoryName == null) break missing_id;
        return new CategoryItem16x9Binding((ConstraintLayout) root, iv1, iv2, iv3, ivIcon, tvCategoryName);
        }
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
        
    }
    /**
     * Variant for the landscape list layout, with images from the land_* ids. Here ivShowAll is
     * checked before the image ids, and when several views are missing this order decides which
     * one is reported.
     */
    public static CategoryItem16x9Binding inflateListLandscape(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_category_list_landscape, parent, false);
        int id;
        missing_id: {
        id = R.id.constraintLayout24;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.frameLayout;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.frameLayout2;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.frameLayout3;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.img;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.img2;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.img3;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.ivShowAll;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        // The land_* ids map in order onto iv1, iv2 and iv3, and land_iv_icon maps onto ivIcon.
        id = R.id.land_iv1;
        ImageView iv1 = (ImageView)ViewBindings.findChildViewById(root, id );
        if (iv1 == null) break missing_id;
        id = R.id.land_iv2;
        ImageView iv2 = (ImageView)ViewBindings.findChildViewById(root, id );
        if (iv2 == null) break missing_id;
        id = R.id.land_iv3;
        ImageView iv3 = (ImageView)ViewBindings.findChildViewById(root, id );
        if (iv3 == null) break missing_id;
        id = R.id.land_iv_icon;
        ImageView ivIcon = (ImageView)ViewBindings.findChildViewById(root, id );
        if (ivIcon == null) break missing_id;
        id = R.id.tvCategoryName;
        TextView tvCategoryName = (TextView)ViewBindings.findChildViewById(root, id );
        if (tvCategoryName == null) break missing_id;
        return new CategoryItem16x9Binding((ConstraintLayout) root, iv1, iv2, iv3, ivIcon, tvCategoryName);
        }
        // Reached only through a break, so `id` is always the first missing view in check order.
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
        
    }
}
