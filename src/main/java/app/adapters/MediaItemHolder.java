/*
 * RecyclerView row holder for a media grid cell. It resolves the photo, edit icon, date text, two
 * checkboxes, video icon, card and two layouts once, at construction, so binding code can use the
 * fields without searching the view tree again.
 */
package app.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirevio.design.digital.businessadsmaker.R;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class MediaItemHolder extends ViewHolder {
    public final CardView cardView;
    public final CheckBox dateCheckBox;
    public final TextView dateText;
    public final ImageView editIcon;
    public final CheckBox imageCheckBox;
    public final ConstraintLayout mainLayout;
    public final ConstraintLayout contentLayout;
    public final ImageView photo;
    public final ImageView videoIcon;

    public MediaItemHolder(View itemView) {
        // Each field is null if the inflated layout has no view with its id. A view of a different
        // type makes its cast throw here, at construction.
        super(itemView);
        this.photo = (ImageView) itemView.findViewById(R.id.myphotos_image);
        this.editIcon = (ImageView) itemView.findViewById(R.id.iv_edit);
        this.dateText = (TextView) itemView.findViewById(R.id.txtDate);
        this.imageCheckBox = (CheckBox) itemView.findViewById(R.id.checkBoxImage);
        this.videoIcon = (ImageView) itemView.findViewById(R.id.iv_video_icon);
        this.dateCheckBox = (CheckBox) itemView.findViewById(R.id.checkBoxDate);
        this.cardView = (CardView) itemView.findViewById(R.id.cardView4);
        this.mainLayout = (ConstraintLayout) itemView.findViewById(R.id.mainLayoutCreation);
        this.contentLayout = (ConstraintLayout) itemView.findViewById(R.id.constraintLayout);
    }
}
