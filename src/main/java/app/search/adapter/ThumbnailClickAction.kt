/*
 * Deferred navigation step for MediaSearchAdapter. When invoked, it names the adapter binding's
 * cardView "thumbnailTransition" and builds scene-transition options with that view as the shared
 * element. It then passes the item, an intent and the options bundle to the adapter's onDismiss.
 * Kind 0 targets VideoStoryActivity and any other value targets StoriesActivity.
 * StoryClickListener creates it with 0 or 1 for unsubscribed FREE items and hands it to
 * showLoadingThen.
 */
package app.search.adapter

import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel

class ThumbnailClickAction(
    private val adapter: MediaSearchAdapter,
    private val item: ImageDataModel,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when(kind){
            0->{
                Log.d("MainSearchAdapter" , "MainSerachadapter: ===========>>>>> 1")
                // The name must be set before the pair is built, because the pair reads
                // transitionName from the view.
                adapter.binding.cardView.transitionName = "thumbnailTransition"
                val sharedElementPair =
                    Pair(adapter.binding.cardView, adapter.binding.cardView.transitionName)
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(adapter.context, sharedElementPair)
                val intent = Intent(adapter.context, VideoStoryActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("model", item)
                // The intent gets two extras: the item as Serializable under "model" and the
                // card's transition name under "TransitionName".
                intent.putExtra("TransitionName", ViewCompat.getTransitionName(adapter.binding.cardView))
                intent.putExtras(bundle)
                Log.d("actionFree", "onBindViewHolder: 123")
                // onDismiss receives the item, the intent and the options bundle.
                adapter.onDismiss.invoke(item , intent, options.toBundle())

            }

            else ->{
                Log.d("MainSearchAdapter" , "MainSerachadapter: ===========>>>>> 2")
                adapter.binding.cardView.transitionName = "thumbnailTransition"
                val sharedElementPair =
                    Pair(adapter.binding.cardView, adapter.binding.cardView.transitionName)
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(adapter.context, sharedElementPair)
                // Any non-zero kind builds the same extras and options but targets
                // StoriesActivity.
                val intent = Intent(adapter.context, StoriesActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("model", item)
                intent.putExtra("TransitionName", ViewCompat.getTransitionName(adapter.binding.cardView))
                intent.putExtras(bundle)

                Log.d("actionFree", "onBindViewHolder: 1")
                adapter.onDismiss.invoke(item , intent, options.toBundle())
            }
        }
        // Always returns Unit, whichever kind ran.
        return Unit
    }
}
