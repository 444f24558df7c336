/*
 * Handles clicks on a GraphicAdapter item, with the private branch chosen by argument order. The
 * constructor taking (position, model) gives branch 1, and the one taking (model, position) gives
 * branch 0. Branch 0 forwards every click to host.clickListener. Branch 1 acts only while
 * host.enabled is true and clears it. It then forwards the click for position 0 or a view tagged
 * "load", and otherwise shows a please-wait toast.
 */
package app.adapters

import android.view.View
import android.widget.Toast
import callback.ActionCallback
import kotlin.Unit
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.model.GraphicModel

class GraphicClickHandler private constructor(val host: GraphicAdapter, val position: Int , val graphicModel: GraphicModel,val branch:Int):
    ActionCallback {
        constructor(host: GraphicAdapter,position: Int, graphicModel: GraphicModel):this(host,position,graphicModel,1)
        constructor(host: GraphicAdapter, graphicModel: GraphicModel,position: Int):this(host,position,graphicModel,0)
    override fun invoke(data: Any?): Any? {
        val view = data as View
        return when (branch) {
            0 -> {
                host.clickListener.onItemClick(position, graphicModel)
                Unit
            }
            else -> {
                if (host.enabled) {
                    // The flag is cleared even when only the toast is shown, so later clicks do
                    // nothing until host.enabled is set true again.
                    host.enabled = false
                    if (position == 0) {
                        host.clickListener.onItemClick(position, graphicModel)
                    } else if (view.getTag() != null && view.getTag() == "load") {
                        host.clickListener.onItemClick(position, graphicModel)
                    } else {
                        Toast.makeText(host.context, host.context.getString(R.string.please_wait), Toast.LENGTH_SHORT).show()
                    }
                }


                Unit
            }
        }

    }
    }
