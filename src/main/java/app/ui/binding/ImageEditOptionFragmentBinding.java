/*
 * Builds the image options panel from an already inflated root: each view is found by id and
 * handed to BaseEditorBinding. One shared click listener is then attached to every stored button
 * and layout, and it forwards each tap to whichever fragment the current item returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.brirevio.design.digital.businessadsmaker.R;
import viewmodel.ImageEditViewModel;

/**
 * The image_edit_option_fragment layout as the image options read it (BaseEditorBinding): its views found by id,
 * and every button calls the panel that the view model names (setItem), as the generated binding's click handler.
 */
public class ImageEditOptionFragmentBinding extends BaseEditorBinding {
  public ImageEditOptionFragmentBinding(View root) {
    // Every id must exist in the root's layout: findViewById returns null for a missing id, and
    // the loop below would then throw on setOnClickListener; header and label are cast, so they
    // must also be a ConstraintLayout and a TextView.
    super(null, root, root.findViewById(R.id.image_edit_replace), root.findViewById(R.id.image_edit_control),
        root.findViewById(R.id.image_edit_footer), root.findViewById(R.id.image_edit_color),
        root.findViewById(R.id.image_edit_crop), root.findViewById(R.id.image_edit_flip),
        root.findViewById(R.id.image_edit_position), root.findViewById(R.id.image_edit_size),
        FontViewHolder.bind(root.findViewById(R.id.image_edit_tools)), root.findViewById(R.id.image_edit_3d),
        root.findViewById(R.id.image_edit_effect), root.findViewById(R.id.image_edit_opacity),
        (ConstraintLayout) root.findViewById(R.id.image_edit_header), (TextView) root.findViewById(R.id.image_edit_label),
        root.findViewById(R.id.image_edit_slider), root.findViewById(R.id.image_edit_divider_one),
        root.findViewById(R.id.image_edit_divider_two));
    // The lambda reads item at tap time, so a later setItem takes effect without re-attaching
    // listeners; taps before setItem, or while getFragment returns null, are dropped.
    View.OnClickListener click = v -> {
      if (item != null && item.getFragment() != null) item.getFragment().onClick(v);
    };
    for (View view : new View[] {contentLayout, footerLayout, headerLayout, iconOne, iconTwo, iconThree, iconFour,
        iconFive, iconSix, iconSeven, iconEight, textBrushSection.ibBack, textBrushSection.ibDelete,
        textBrushSection.ibDuplicate}) {
      view.setOnClickListener(click);
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setItem(ImageEditViewModel item) {
    this.item = item;
  }
}
