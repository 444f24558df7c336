/*
 * Two static factories inflate the 7:4 category layout or the category list layout without
 * attaching them to the parent. Each checks the expected child ids in a fixed order, then binds
 * the root, five images, an icon and the name text into this one type. A missing id ends the
 * labelled block and is reported by resource name in a NullPointerException, and a view of the
 * wrong type fails its cast instead.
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

public final class CategoryItemListBinding{
    public final ConstraintLayout rootView;
    public final ImageView iv1;
    public final ImageView iv2;
    public final ImageView iv3;
    public final ImageView iv4;
    public final ImageView iv5;
    public final ImageView ivIcon;
    public final TextView tvCategoryName;
    /**
     * The constructor stores the views as given; presence and type are checked only in the
     * factories.
     */
    public CategoryItemListBinding(ConstraintLayout rootView, ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, ImageView iv5, ImageView ivIcon, TextView tvCategoryName) {
        this.rootView = rootView;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.iv4 = iv4;
        this.iv5 = iv5;
        this.ivIcon = ivIcon;
        this.tvCategoryName = tvCategoryName;
    }
    /**
     * The 7:4 layout needs clBottom, clTop and several frame and image views that it checks but
     * does not keep. Its images come from iv_1_7_4 through iv_5_7_4.
     */
    public static CategoryItemListBinding inflate7x4(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_category_7_4, parent, 
                false);
        int id;
        missing_id: {
        // Checks run in this order, so if several views are missing, clBottom's name is reported
        // first.
        id = R.id.clBottom;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.clTop;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.constraintLayout24;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.frameLayout;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.frameLayout1;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.frameLayout2;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.frameLayout3;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.frameLayout4;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.imageView68;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.iv_1_7_4;
        ImageView iv1 = (ImageView)ViewBindings.findChildViewById(root, id );
        if (iv1 == null) break missing_id;
        id = R.id.iv_2_7_4;
        ImageView iv2 = (ImageView)ViewBindings.findChildViewById(root, id );
        if (iv2 == null) break missing_id;
        id = R.id.iv_3_7_4;
        ImageView iv3 = (ImageView)ViewBindings.findChildViewById(root, id );
        if (iv3 == null) break missing_id;
        id = R.id.iv_4_7_4;
        ImageView iv4 = (ImageView)ViewBindings.findChildViewById(root, id );
        if (iv4 == null) break missing_id;
        id = R.id.iv_5_7_4;
        ImageView iv5 = (ImageView)ViewBindings.findChildViewById(root, id );
        if (iv5 == null) break missing_id;
        id = R.id.iv_icon_7_4;
        ImageView ivIcon = (ImageView)ViewBindings.findChildViewById(root, id );
        if (ivIcon == null) break missing_id;
        id = R.id.ivShowAll;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.tvCategoryName;
        TextView tvCategoryName = (TextView)ViewBindings.findChildViewById(root, id );
        if (tvCategoryName == null) break missing_id;
        // The root must be a ConstraintLayout, or this cast throws.
        return new CategoryItemListBinding((ConstraintLayout) root, iv1, iv2, iv3, iv4, iv5, ivIcon, tvCategoryName);
        }
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
        
    }
    /**
     * The list layout shifts the numbering: ids iv0 to iv4 fill fields iv1 to iv5, so iv0 lands in
     * iv1 and iv4 in iv5. ivCategoryIcon fills ivIcon.
     */
    public static CategoryItemListBinding inflateList(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_category_list, parent, false);
        int id;
        missing_id: {
        id = R.id.constraintLayout22;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.constraintLayout24;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.frameLayout;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.frameLayout0;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.frameLayout2;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.frameLayout3;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.frameLayout4;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        // This off-by-one mapping is intended; keep it when reordering, or images would land in
        // the wrong slots.
        id = R.id.iv0;
        ImageView iv1 = (ImageView)ViewBindings.findChildViewById(root, id );
        if (iv1 == null) break missing_id;
        id = R.id.iv1;
        ImageView iv2 = (ImageView)ViewBindings.findChildViewById(root, id );
        if (iv2 == null) break missing_id;
        id = R.id.iv2;
        ImageView iv3 = (ImageView)ViewBindings.findChildViewById(root, id );
        if (iv3 == null) break missing_id;
        id = R.id.iv3;
        ImageView iv4 = (ImageView)ViewBindings.findChildViewById(root, id );
        if (iv4 == null) break missing_id;
        id = R.id.iv4;
        ImageView iv5 = (ImageView)ViewBindings.findChildViewById(root, id );
        if (iv5 == null) break missing_id;
        id = R.id.ivCategoryIcon;
        ImageView ivIcon = (ImageView)ViewBindings.findChildViewById(root, id );
        if (ivIcon == null) break missing_id;
        id = R.id.ivShowAll;
        if (ViewBindings.findChildViewById(root, id) == null) break missing_id;
        id = R.id.tvCategoryName;
        TextView tvCategoryName = (TextView)ViewBindings.findChildViewById(root, id );
        if (tvCategoryName == null) break missing_id;
        return new CategoryItemListBinding((ConstraintLayout) root, iv1, iv2, iv3, iv4, iv5, ivIcon, tvCategoryName);
        }
        // Reached only through a break, so `id` names the first missing view in check order. For
        // example, a missing frameLayout0 reports that entry.
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
        
    }
}
