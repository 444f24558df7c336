package collectors

import com.brirevio.design.digital.businessadsmaker.fragments.recent.RecentArtViewModel
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import entities.RecentImageEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the RecentImageEntity table (newest first) for a recent-images page: each emission
 * rebuilds [items] from the rows, as items of the page's [type] (the image path as picture and
 * thumbnail), and posts a copy to the view model's liveData. [kind] is the query kind the rows
 * come from.
 */
class RecentImageCollector(
    private val viewModel: RecentArtViewModel,
    private val items: ArrayList<GraphicModel>,
    private val type: String,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        items.clear()
        for (row in value as List<*>) {
            val entity = row as RecentImageEntity
            val image = entity.image ?: ""
            items.add(GraphicModel(entity.id, type, type, image, "", image, false, 0, "1:1"))
        }
        viewModel.liveData.postValue(ArrayList(items))
    }
}
