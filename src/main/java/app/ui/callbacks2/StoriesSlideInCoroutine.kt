/*
 * Starts three 200 ms horizontal slides at the same moment, on the layout's top view, the given
 * card and the layout's bottom view. Each view moves by offsetX relative to its current
 * translation, so two calls with offsetX 100 shift it by 200 in total.
 */
package app.ui.callbacks2

import androidx.cardview.widget.CardView
import layouts.StoriesLayoutBinding as ActivityBinding
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Moves the top view, the card and the bottom view horizontally by offsetX.
 **/
internal class StoriesSlideInCoroutine(
    private val activity: StoriesActivity,
    private val offsetX: Float, private val card: CardView,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns as soon as the three animations are started, without waiting for them to finish.
     * Each view gets its own DelayedAction end action, codes 26, 27 and 28. The cast throws if
     * binding.content is not a StoriesLayoutBinding.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (activity.binding.content as ActivityBinding).topView.animate()
            .translationXBy(offsetX).withEndAction(
                DelayedAction(
                    activity,
                    26
                )
            )
            .setDuration(200).start()

        card.animate()
            .translationXBy(offsetX).withEndAction(
                DelayedAction(
                    activity,
                    27
                )
            )
            .setDuration(200).start()

        (activity.binding.content as ActivityBinding).bottomView.animate()
            .translationXBy(offsetX).withEndAction(
                DelayedAction(
                    activity,
                    28
                )
            )
            .setDuration(200).start()
    }
}
