package app.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The notification channel that pushed messages are posted to (Android O and later): id
 * "default_channel_id", the id the messaging service builds its notifications with.
 */
@RequiresApi(Build.VERSION_CODES.O)
object ChannelHelper {

    const val CHANNEL_ID = "default_channel_id"
    private const val CHANNEL_NAME = "Notifications"

    private var channel: NotificationChannel? = null

    /** Builds the channel once, with high importance so a message shows as a heads-up. */
    fun prepareChannel() {
        if (channel == null) {
            channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
        }
    }

    /** The prepared channel, ready to be registered with the notification manager. */
    fun createChannel(): NotificationChannel {
        prepareChannel()
        return channel!!
    }
}
