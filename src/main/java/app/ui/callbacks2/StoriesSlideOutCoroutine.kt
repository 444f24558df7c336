/*
 * Starts three 200 ms horizontal slides at the same moment, on the layout's top view, the given
 * card and the layout's bottom view, each moved by offsetX from its current translation. The end
 * actions are DelayedAction codes 23, 24 and 25.
 */
package app.ui.callbacks2

import androidx.cardview.widget.CardView
import layouts.StoriesLayoutBinding as ActivityBinding
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Moves the top view, the card and the bottom view horizontally by offsetX.
 **/
internal class StoriesSlideOutCoroutine(
    private val activity: StoriesActivity,
    private val offsetX: Float, private val card: CardView,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns once the animations are started, not when they end. The cast throws if
     * binding.content is not a StoriesLayoutBinding.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (activity.binding.content as ActivityBinding).topView.animate()
            .translationXBy(offsetX).withEndAction(
                DelayedAction(
                    activity,
                    23
                )
            )
            .setDuration(200).start()

        // The card is passed in rather than read from the binding, and it moves by the same
        // offsetX as the two layout views.
        card.animate()
            .translationXBy(offsetX).withEndAction(
                DelayedAction(
                    activity,
                    24
                )
            )
            .setDuration(200).start()

        (activity.binding.content as ActivityBinding).bottomView.animate()
            .translationXBy(offsetX).withEndAction(
                DelayedAction(
                    activity,
                    25
                )
            )
            .setDuration(200).start()
    }
}
