package app.launch

import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import app.search.adapter.MediaSearchAdapter
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel

/**
 * Opens a tapped search result once its interstitial step is over, with the shared-element
 * [options] built before it: kind 2 the video editor, any other kind the image editor. As for the
 * other taps of the list, the screen is not started here: the item, the intent and the options go to
 * the adapter's onDismiss, which starts it.
 */
class LaunchAction(
    private val adapter: MediaSearchAdapter,
    private val item: ImageDataModel,
    private val options: ActivityOptionsCompat,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        val screen = if (kind == 2) VideoStoryActivity::class.java else StoriesActivity::class.java
        val intent = Intent(adapter.context, screen)
        val bundle = Bundle()
        bundle.putSerializable("model", item)
        intent.putExtra("TransitionName", ViewCompat.getTransitionName(adapter.binding.cardView))
        intent.putExtras(bundle)
        adapter.onDismiss.invoke(item, intent, options.toBundle())
        return Unit
    }
}
