/*
 * RecyclerView row holder that looks up its R.id.mIVColor ImageButton once, at construction.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageButton;

import com.brirevio.design.digital.businessadsmaker.R;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ColorButtonItemHolder extends ViewHolder {
    public final ImageButton colorButton;

    public ColorButtonItemHolder(View itemView) {
        super(itemView);
        // The field is null if the inflated layout has no view with this id.
        this.colorButton = (ImageButton) itemView.findViewById(R.id.mIVColor);
    }
}
