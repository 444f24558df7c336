package tasks

import com.brirevio.design.digital.businessadsmaker.model.GraphicModel
import com.brirevio.design.digital.businessadsmaker.stores.fragments.PlaceholderFragment

/**
 * Kind 0: a store item picked on the click that reset the store's ad counter is added a moment
 * later, as the other clicks add theirs at once.
 */
class ItemClickRunnable(
    private val fragment: PlaceholderFragment,
    private val model: GraphicModel,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> if (fragment.isAdded) fragment.addItem(model)
            else -> throw IllegalArgumentException("ItemClickRunnable kind $kind")
        }
    }
}
