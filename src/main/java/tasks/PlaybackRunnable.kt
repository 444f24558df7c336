package tasks

import com.brirevio.design.digital.businessadsmaker.activities.NewForYearSubAct

/**
 * The subscription screen's feature slideshow (kind 25): each run moves the feature pager one page
 * on from the page last shown (retryCount, kept by the page listener), back to the first after the
 * last, and runs again after the screen's delay. The screen posts it on start and removes it on
 * stop.
 */
class PlaybackRunnable(private val activity: NewForYearSubAct, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            25 -> {
                if (activity.isFinishing || !activity.hasBinding()) return
                val count = activity.layerIds.size
                if (count > 0) {
                    activity.bind.myviewpager.currentItem = (activity.retryCount + 1) % count
                }
                activity.handler.postDelayed(this, activity.delayMillis)
            }
            else -> throw IllegalArgumentException("PlaybackRunnable kind $kind")
        }
    }
}
