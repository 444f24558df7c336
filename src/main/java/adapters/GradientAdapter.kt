/*
 * Lists the gradients kept in the activity-scoped GradientViewModel as rounded swatches and hands
 * the tapped GradientModel to onClick. items is looked up again on each access, so the adapter
 * keeps no copy and shows the view model's list as it is at bind time. getItemCount returns 0 once
 * the fragment is not added, since requireActivity could throw then.
 */
package adapters

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.design.digital.businessadsmaker.paintModule.datamodel.GradientModel
import viewmodels.GradientViewModel

/**
 * The paint screen's gradient list: the gradients saved in the screen's GradientViewModel, each
 * drawn as a swatch; a tap reports the gradient.
 */
class GradientAdapter(
    private val fragment: Fragment,
    private val onClick: (GradientModel) -> Unit
) : RecyclerView.Adapter<GradientAdapter.Holder>() {

    class Holder(val swatch: ImageView) : RecyclerView.ViewHolder(swatch)

    /**
     * Keyed on the activity, ViewModelProvider returns the same GradientViewModel instance that
     * the screen's other fragments use.
     */
    private val items: List<GradientModel>
        get() = ViewModelProvider(fragment.requireActivity())[GradientViewModel::class.java].savedGradients

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = (48 * parent.context.resources.displayMetrics.density).toInt()
        val view = ImageView(parent.context)
        val margin = size / 8
        view.layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { setMargins(margin, margin, margin, margin) }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = items[position]
        val drawable = GradientDrawable(model.linearOrientation, model.gradientColors.toIntArray())
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        // The corners are rounded by 8 dp, which is 24 px at density 3.
        drawable.cornerRadius = 8 * holder.swatch.resources.displayMetrics.density
        holder.swatch.setImageDrawable(drawable)
        holder.swatch.setOnClickListener { onClick(model) }
    }

    override fun getItemCount(): Int = if (fragment.isAdded) items.size else 0
}
