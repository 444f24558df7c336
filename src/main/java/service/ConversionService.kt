/*
 * Keeps a foreground notification up during a video conversion and moves its progress bar as
 * percentage broadcasts arrive. onCreate registers the receiver. onStartCommand stores the output
 * path, creates the channel on API 26+, and goes foreground at 0%. Each broadcast rebuilds the
 * notification under the same id, so it is replaced rather than added. onDestroy unregisters the
 * receiver and removes the notification.
 */
package service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

/**
 * The foreground service that runs while FFmpeg converts a video ("path", "type" = "convert"): its
 * notification shows the percentage that the converters broadcast under [PROGRESS_ACTION]
 * ("progress"), until the converter stops the service.
 */
class ConversionService : Service() {

    private var outputPath: String? = null

    private val progressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without "progress" shows 0; build clamps other values, so 130 shows as
            // 100.
            notify(intent.getIntExtra("progress", 0))
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Not exported, so only this app's broadcasts reach the receiver; onDestroy unregisters
        // it.
        ContextCompat.registerReceiver(
            this, progressReceiver, IntentFilter(PROGRESS_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        outputPath = intent?.getStringExtra("path")
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(CHANNEL_ID, "Video conversion", NotificationManager.IMPORTANCE_LOW)
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        // On API 26+ the channel must exist before this call.
        startForeground(NOTIFICATION_ID, build(0))
        return START_NOT_STICKY
    }

    private fun build(progress: Int): Notification =
        NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle("Converting video")
            .setContentText(outputPath?.substringAfterLast('/') ?: "")
            .setProgress(100, progress.coerceIn(0, 100), false)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .build()

    private fun notify(progress: Int) {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(NOTIFICATION_ID, build(progress))
    }

    override fun onDestroy() {
        unregisterReceiver(progressReceiver)
        if (Build.VERSION.SDK_INT >= 24) stopForeground(STOP_FOREGROUND_REMOVE) else @Suppress("DEPRECATION") stopForeground(true)
        super.onDestroy()
    }

    companion object {
        /** The broadcast the converters send with the "progress" percentage. */
        const val PROGRESS_ACTION = "com.crop.photo.image.resize.cut.tools"
        private const val CHANNEL_ID = "conversion"
        private const val NOTIFICATION_ID = 4107
    }
}
