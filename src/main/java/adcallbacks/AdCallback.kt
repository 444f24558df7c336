package adcallbacks

/**
 * What a full-screen ad tells the screen that showed it: the ad was closed, it made an impression,
 * or it could not be shown (the wait dialog is then dismissed).
 */
interface AdCallback {
    fun onAdDismissed()

    fun onAdImpression()

    fun dismissAdDialog()
}
