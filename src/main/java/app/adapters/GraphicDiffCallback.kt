package app.adapters

import com.brirevio.design.digital.businessadsmaker.model.YearlyDataModel
import java.util.ArrayList

/**
 * p0 indexes oldList and p1 indexes newItems. Swapping them reads the wrong list.
 */
class GraphicDiffCallback(
  private val oldList: ArrayList<YearlyDataModel>,
  private val newItems: ArrayList<YearlyDataModel>
) :
  V0.b_2() {

  override fun a(p0: Int, p1: Int): Boolean =
    oldList[p0] == newItems[p1]

  /**
   * Equal uid matches two items here even when a reports their contents as different.
   */
  override fun c(p0: Int, p1: Int): Boolean =
    oldList[p0].uid == newItems[p1].uid

  override fun i(p0: Int, p1: Int) {}

  override fun j(): Int = newItems.size

  override fun k() = oldList.size
}
