/*
 * Handles incoming FCM messages by turning the data payload's "activity_name" value into a target
 * screen and posting a notification that opens it. onMessageReceived first clears activityName and
 * the four flags, then scans the data map for that key and sets at most one flag. Only when the
 * message also carries a notification payload does it pick an activity by the same name, pack the
 * flags and name as extras, and post the notification. The fields are overwritten by each message,
 * so they only ever hold the latest one. New tokens are only logged.
 */
package com.brirevio.design.digital.businessadsmaker.utility

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import app.core.dispatch.ViewUtils
import app.notify.ChannelHelper
import app.util2.pendingIntentFlags
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.FirstLanguageAct
import com.brirevio.design.digital.businessadsmaker.activities.LogoDetailAct
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.activities.SearchDataActivity
import com.brirevio.design.digital.businessadsmaker.activities.SettingActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /** What the message names; each message starts from unset flags. */
    var isSearchOpen = false
    var isLogoOpen = false
    var isVideoOpen = false
    var isHomeOpen = false
    /**
     * A message without an "activity_name" key leaves this empty.
     */
    var activityName: String = ""

    override fun onMessageReceived(message: RemoteMessage) {
        ViewUtils.logWithTag("on Message Recive From Firebase", "JANEDOEEEEEE")
        // These are instance fields, so without this reset a flag set by an earlier message on the
        // same instance would carry into this message's extras.
        activityName = ""
        isSearchOpen = false
        isLogoOpen = false
        isVideoOpen = false
        isHomeOpen = false

        if (message.data.isNotEmpty()) {
            for ((key, value) in message.data) {
                Log.wtf("FATZ", "Firebase FCM: Key: $key")
                if (key == "activity_name") {
                    activityName = value
                    Log.wtf("FATZ", "Firebase FCM: Key: $key Value: $activityName")

                    // Each name gives one outcome: "LogoDetailAct" sets isLogoOpen,
                    // "SettingActivity" or "LanguageActivity" set nothing, and any value not
                    // listed here sets isSearchOpen.
                    if (activityName == "LogoDetailAct") {
                        isLogoOpen = true
                    } else if (activityName == "VideoOpen") {
                        isVideoOpen = true
                    } else if (activityName == "SettingActivity" || activityName == "LanguageActivity") {
                        // these screens need no flag
                    } else if (activityName == "HomeOpen") {
                        isHomeOpen = true
                    } else {
                        isSearchOpen = true
                    }
                    // Stops at the first "activity_name" entry; a map holds one entry per key, so
                    // this only skips the rest of the scan.
                    break
                }
            }
        }

        if (message.notification != null) {
            ViewUtils.logMessage("Title: " + message.notification!!.title + " Body: " + message.notification!!.body)
        }
        // Check if the incoming FCM message contains a notification payload
        val notification = message.notification
        // Data-only messages stop here: the flags are computed, but no notification is posted and
        // no activity is opened.
        if (notification != null) {
            Log.wtf("FATZ", "Send NotificationValue: $activityName")

            var openActivityIntent: Intent? = null
            // open according to we want to Open Activity
            when (activityName) {

                "HomeOpen", "VideoOpen" -> {
                    // MainActivity gets the video flag under "isVideoOpen", while every other
                    // target gets it under "isVideoActOpen".
                    openActivityIntent = Intent(
                        this,
                        MainActivity::class.java
                    ).putExtra(
                        "isVideoOpen",
                        isVideoOpen
                    ).putExtra(
                        "isOpenSearchAct",
                        isSearchOpen
                    ).putExtra("isHomeActOpen", isHomeOpen)
                        .putExtra("isOpenLogoAct", isLogoOpen)
                        .putExtra("keyword", activityName)
                        .putExtra("isFromNotify", true)
                }

                "LogoDetailAct" -> {
                    openActivityIntent = Intent(
                        this,
                        LogoDetailAct::class.java
                    ).putExtra(
                        "isVideoActOpen",
                        isVideoOpen
                    ).putExtra(
                        "isOpenSearchAct",
                        isSearchOpen
                    ).putExtra("isHomeActOpen", isHomeOpen)
                        .putExtra("isOpenLogoAct", isLogoOpen)
                        .putExtra("keyword", activityName)
                        .putExtra("isFromNotify", true)
                }

                "SettingActivity" -> {
                    openActivityIntent = Intent(
                        this,
                        SettingActivity::class.java
                    ).putExtra(
                        "isVideoActOpen",
                        isVideoOpen
                    ).putExtra(
                        "isOpenSearchAct",
                        isSearchOpen
                    ).putExtra("isHomeActOpen", isHomeOpen)
                        .putExtra("isOpenLogoAct", isLogoOpen)
                        .putExtra("keyword", activityName)
                        .putExtra("isFromNotify", true)
                }

                "LanguageActivity" -> {
                    openActivityIntent = Intent(
                        this,
                        FirstLanguageAct::class.java
                    ).putExtra(
                        "isVideoActOpen",
                        isVideoOpen
                    ).putExtra(
                        "isOpenSearchAct",
                        isSearchOpen
                    ).putExtra("isHomeActOpen", isHomeOpen)
                        .putExtra("isOpenLogoAct", isLogoOpen)
                        .putExtra("keyword", activityName)
                        .putExtra("isFromNotify", true)
                }

                else -> {
                    openActivityIntent = Intent(
                        this,
                        SearchDataActivity::class.java
                    ).putExtra("isVideoActOpen", isVideoOpen)
                        .putExtra("isOpenSearchAct", isSearchOpen)
                        .putExtra("isHomeActOpen", isHomeOpen)
                        .putExtra("isOpenLogoAct", isLogoOpen)
                        .putExtra("keyword", activityName)
                        .putExtra("isFromNotify", true)

                }

            }
            // setFlags replaces any earlier flags, and the two addFlags calls then OR in more. The
            // result is NEW_TASK, CLEAR_TOP, REORDER_TO_FRONT, NO_HISTORY and CLEAR_TASK; adding
            // CLEAR_TOP a second time changes nothing.
            openActivityIntent?.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            )
            openActivityIntent?.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_CLEAR_TASK);
            openActivityIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Every branch of the when assigns the intent, so the !! never sees null. Request code
            // 0 with the same target class matches one PendingIntent per class, because extras are
            // not compared, and pendingIntentFlags decides what happens to an existing match.
            val pendingIntent =
                PendingIntent.getActivity(
                    this,
                    0,
                    openActivityIntent!!,
                    pendingIntentFlags
                )
            // On API 26 and later, the builder's channel id must match a registered channel or the
            // notification is not shown; the channel registered below comes from ChannelHelper.
            val channelId = "default_channel_id"
            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val mBuilder =
                NotificationCompat.Builder(
                    this,
                    channelId
                )

            mBuilder.setSmallIcon(R.mipmap.ic_launcher)

            mBuilder.setContentTitle(notification.title)
            mBuilder.setContentText(notification.body)
            mBuilder.setAutoCancel(true)
            // Times are in milliseconds, starting with the delay: wait 1 s, vibrate 1 s, pause 1
            // s, vibrate 1 s, pause 1 s. On API 26 and later the channel's pattern applies
            // instead.
            mBuilder.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
            mBuilder.setSound(soundUri)
            // Reposting under the same id while the notification is still shown updates it without
            // sounding or vibrating again.
            mBuilder.setOnlyAlertOnce(true)
            mBuilder.setContentIntent(pendingIntent)
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the channel for the notification
                ChannelHelper.prepareChannel()
                val notificationChannel = ChannelHelper.createChannel()

                // And set notification vibrator:
                notificationChannel.vibrationPattern =
                    longArrayOf(1000, 1000, 1000, 1000, 1000)

                // Creating a channel that already exists does not reset its vibration settings, so
                // the pattern set above only counts the first time the channel is registered.
                notificationManager.createNotificationChannel(notificationChannel)
            }
            // With a fixed id of 0, each new notification replaces the one still shown, so only
            // the latest message is visible.
            notificationManager.notify(0, mBuilder.build())
        }

    }

    /**
     * The new token is only logged; it is not stored or sent anywhere.
     */
    override fun onNewToken(token: String) {
        Log.wtf("FATZ", "onNewToken: ====>")
    }
}
