/*
 * Delays the launch of a story screen for a tapped template card, choosing the target screen by
 * branch. Both branches cast item to ImageDataModel and adapter to ImageListAdapter. They build an
 * Intent from the adapter's activity that carries the model as the serializable "model" extra and
 * the transition name of the holder's cardView2. They then post an ActivityLaunchTask, wrapping
 * callback in a MultiTypeHolder, to the main looper 150 ms later. Branch 0 opens
 * VideoStoryActivity, branch 1 opens StoriesActivity, and any other branch throws
 * IllegalArgumentException when invoked.
 */
package app.adapters

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import app.core.dispatch.ViewUtils
import kotlin.Unit
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.util2.gson
import androidx.core.view.ViewCompat
import app.wrapper.MultiTypeHolder
import app.adapters.ActivityLaunchTask as DelayedLaunch
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel

/**
 * The fields have type Any, and invoke casts them for each branch. A wrong type therefore fails
 * with ClassCastException only when the action runs, not when it is built.
 */
class DeferredAction(
    val item: Any,
    val adapter: Any?,
    val holder: Any,
    val callback: Any?,
    val branch: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (branch) {
            0 -> {
                Log.d("ImageAdepter", "Imageadapter: ================>>>>> 1")
                val item = this.item as ImageDataModel
                ViewUtils.logDebug("---- onBindViewHolder: story activity: 10 ${ViewUtils.toLogString(item)}")
                // This smart cast lets the rest of the branch use adapter as an ImageListAdapter,
                // including its activity.
                adapter as ImageListAdapter
                val intent = Intent(adapter.activity, VideoStoryActivity::class.java)

                val mBundle = Bundle().apply {
                    putSerializable("model", item)
                }

                val cardView2 = (holder as ViewHolder).itemView.findViewById<View>(R.id.cardView2)
                // The transition name is read when invoke runs, so the launched screen gets the
                // name the card holds at tap time.
                intent.putExtra("TransitionName", ViewCompat.getTransitionName(cardView2))
                intent.putExtras(mBundle)

                val dispatchFn = MultiTypeHolder(callback, 7)

                // The intent is complete before posting, so the delayed task only has to start it.
                // The last argument is 0 here and 1 in the other branch, matching the branch
                // number.
                Handler(Looper.getMainLooper()).postDelayed(DelayedLaunch(dispatchFn, adapter, item, intent, 0), 150L)

                return Unit
            }

            1 -> {
                Log.d("ImageAdepter", "Imageadapter: ================>>>>> 4")
                gson
                Log.d("Alex", "StoriesActivity--> ")

                val item = this.item as ImageDataModel
                ViewUtils.logDebug("---- onBindViewHolder: story activity: 16" + ViewUtils.toLogString(item))
                adapter as ImageListAdapter
                val intent = Intent(adapter.activity, StoriesActivity::class.java)

                val mBundle = Bundle().apply {
                    putSerializable("model", item)
                }

                // The case is ignored, so "Video" or "VIDEO" give true and any other type gives
                // false.
                intent.putExtra("isFromVideo", item.type.lowercase() == "video")

                val cardView2 = (holder as ViewHolder).itemView.findViewById<View>(R.id.cardView2)
                intent.putExtra("TransitionName", ViewCompat.getTransitionName(cardView2))
                intent.putExtras(mBundle)

                val dispatchFn = MultiTypeHolder(callback, 7)

                Handler(Looper.getMainLooper()).postDelayed(DelayedLaunch(dispatchFn, adapter, item, intent, 1), 150L)

                return Unit
            }
            else -> throw IllegalArgumentException("branch $branch")
        }
    }

}
