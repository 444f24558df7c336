/*
 * Tells DiffUtil how two YearlyDataModel lists differ: rows match by uid, and matched rows count
 * as unchanged only when equals holds.
 */
package app.adapters

import com.brirevio.design.digital.businessadsmaker.model.YearlyDataModel
import java.util.ArrayList

class GraphicDiffCallback(
  private val oldList: ArrayList<YearlyDataModel>,
  private val newItems: ArrayList<YearlyDataModel>
) :
  androidx.recyclerview.widget.DiffUtil.Callback() {

  override fun areContentsTheSame(p0: Int, p1: Int): Boolean =
    oldList[p0] == newItems[p1]

  /**
   * Equal uid matches two items here even when areContentsTheSame reports their contents as different.
   */
  override fun areItemsTheSame(p0: Int, p1: Int): Boolean =
    oldList[p0].uid == newItems[p1].uid

  /**
   * A null payload means a changed row is rebound in full, not partially.
   */
  override fun getChangePayload(p0: Int, p1: Int): Any? = null

  override fun getNewListSize(): Int = newItems.size

  override fun getOldListSize() = oldList.size
}
