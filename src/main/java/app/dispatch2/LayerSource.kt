/*
 * Builds each page only when the pager asks for it and uses the added ImageView itself as that
 * page's key, so adding, matching and removing all go through that one view.
 */
package app.dispatch2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct

/**
 * The subscription screen's feature pages: one picture for each drawable in the screen's layerIds.
 */
class LayerSource(val activity: NewForYearSubAct) : PagerAdapter() {

    override fun getCount(): Int = activity.layerIds.size

    /**
     * Works because instantiateItem returns the view it adds; any other key object would never
     * match.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(container.context)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.setImageResource(activity.layerIds[position])
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
