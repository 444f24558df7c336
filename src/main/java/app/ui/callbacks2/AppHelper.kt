/*
 * Serves as one listener for two flows: a file download finishing or failing, and a RevenueCat
 * purchase sync, plus getters that read handler and request as QR colour panel views. The four
 * untyped constructor values change meaning per flow, so each entry point casts them and fails if
 * the object was built for the other flow. A completed download becomes an ffmpeg job that runs
 * under a wake lock beside a foreground conversion service. Purchase results set the subscribed
 * state and, once, run the stored callback.
 */
package app.ui.callbacks2

import android.content.Intent
import android.os.PowerManager
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.callbacks.NativeAdBinding
import commands.CommandList
import ffmpeg.FFmpegRunner as FFmpegExecutor
import app.logging.postLog
import app.util2.toJson2 as toJson
import media.MediaUtils
import prefs.PrefsHelper
import handlers.AppCallbacks
import service.ConversionService as VideoConvertService
import app.util2.setSubscribed
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.activities.GraphicSearchActivity
import com.brirevio.design.digital.businessadsmaker.activities.SplashActivity
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.SyncPurchasesCallback
import java.io.File
import java.io.IOException
import java.util.Formatter
import java.util.Locale
import kotlin.jvm.internal.Ref
import com.downloader.request.DownloadRequest

/**
 * The download flow expects owner to be a GraphicSearchActivity, handler an ObjectRef of the file
 * name, callback a String and request an ActivityCallback. The purchase flow expects owner to be a
 * BooleanRef, handler a SplashActivity, callback a () -> Unit and request an AppCallbacks.
 */
class AppHelper(
    var owner: Any?,
    var handler: Any?,
    var callback: Any?,
    var request: Any?
) : com.downloader.OnDownloadListener, SyncPurchasesCallback {

    /** The QR colour panel's close button (built with the panel's layout, button, line and list). */
    val closeButton: android.view.View
        get() = handler as android.view.View

    /** The QR colour panel's colour list. */
    val qrColorRecyclerView: androidx.recyclerview.widget.RecyclerView
        get() = request as androidx.recyclerview.widget.RecyclerView

    override fun onDownloadComplete() {
        val activity = owner as GraphicSearchActivity
        val ref = Ref.ObjectRef<String>()
        val cacheDir = activity.getCurrentContext().cacheDir
        val name = handler as Ref.ObjectRef<*>
        val objectRef: Ref.ObjectRef<*> = name
        ref.element = "$cacheDir/StickerGif/${name.element}"
        val file = File(ref.element!!)
        if (!file.exists()) {
            file.mkdirs()
        }
        // The output sits beside the source with its extension swapped, so StickerGif/clip.mp4
        // gives StickerGif/clip.gif.
        val str = file.nameWithoutExtension + ".gif"
        val str2 = "${file.absoluteFile.parent}${File.separator}$str"
        if (!file.exists()) {
            file.mkdirs()
        }
        try {
            activity.outputPath = str2
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Log.d(activity.screenTag, "handleCropStart: ${ref.element}")
        val arrayList2 = CommandList()
        val sb = StringBuilder()
        val formatter = Formatter(sb, Locale.getDefault())
        // getStringForTime formats milliseconds as mm:ss, so 0 gives 00:00 and 5000 gives 00:05.
        // Appending ms % 1000 then yields 00:00.0 and 00:05.0.
        val s = androidx.media3.common.util.Util.getStringForTime(sb, formatter, 0L)
        val s2 = androidx.media3.common.util.Util.getStringForTime(sb, formatter, 5000L)
        val str3 = "$s.${(0L % 1000)}"
        val str4 = "$s2.${(5000L % 1000)}"
        // The codec is gif for any non-empty source path, which the cacheDir/StickerGif prefix
        // always gives, and mpeg4 otherwise.
        val str5 = if (ref.element!!.length > 0) {
            arrayList2.clear()
            arrayList2.add("ffmpeg")
            arrayList2.add("-y")
            arrayList2.add("-ss")
            arrayList2.add(str3)
            arrayList2.add("-t")
            arrayList2.add("5")
            arrayList2.add("-i")
            arrayList2.add(ref.element!!)
            arrayList2.add("-f")
            arrayList2.add(activity.outputPath)
            "gif"
        } else {
            "mpeg4"
        }
        // This is the command actually run: seek to 00:00.0, read the source, keep 00:05.0, encode
        // at 25 fps and 10320K with the chosen codec, copy the audio, and overwrite the output
        // because of -y.
        arrayList2.clear()
        arrayList2.add("ffmpeg")
        arrayList2.add("-y")
        arrayList2.add("-ss")
        arrayList2.add(str3)
        arrayList2.add("-i")
        arrayList2.add(ref.element!!)
        arrayList2.add("-t")
        arrayList2.add(str4)
        arrayList2.add("-c:v")
        arrayList2.add(str5)
        arrayList2.add("-r")
        arrayList2.add("25")
        arrayList2.add("-b:v")
        arrayList2.add("10320K")
        arrayList2.add("-c:a")
        arrayList2.add("copy")
        arrayList2.add("-preset")
        arrayList2.add("ultrafast")
        arrayList2.add(activity.outputPath)
        Log.d(activity.screenTag, "handleCropStart: ${activity.outputPath}")
        try {
            val systemService = activity.getCurrentActivity().getSystemService("power") as PowerManager
            // Level 1 is PowerManager.PARTIAL_WAKE_LOCK; the lock is acquired with no timeout and
            // kept on activity.wakeLock. Failures here are only logged, so the conversion still
            // starts.
            val newWakeLock = systemService.newWakeLock(1, AppHelper::class.java.name)
            activity.wakeLock = newWakeLock
            newWakeLock.acquire()
        } catch (e8: Exception) {
            e8.printStackTrace()
            Log.d(activity.screenTag, "handleCropStart: ${e8.message}")
        }
        val activity2 = activity.getCurrentActivity()
        val intent = Intent(activity2, VideoConvertService::class.java)
        intent.putExtra("path", activity.outputPath)
        intent.putExtra("type", "convert")
        ContextCompat.startForegroundService(activity, intent)
        // The expected length is the source file's duration. The service was started first, with
        // the output path and type convert.
        FFmpegExecutor.execute(
            arrayList2,
            MediaUtils.getDuration(ref.element!!),
            NativeAdBinding(activity, ref, callback as String, objectRef, request as ActivityCallback, 23)
        )
    }

    override fun onError(error: com.downloader.Error) {
        val activity = owner as GraphicSearchActivity
        // progressDialog is non-null asserted, so a missing dialog throws before the toast is
        // shown.
        activity.progressDialog!!.dismiss()
        Toast.makeText(activity.getCurrentContext(), activity.getString(R.string.download_failed), Toast.LENGTH_SHORT)
            .show()
    }

    override fun onError(error: PurchasesError) {
        val msg = error.message
        val b = PrefsHelper.getBoolean("isForRevalueFirstTime")
        postLog(
            "is syncPurchases syncPurchases Time Plan Error: --- $msg is For: ${b == false}",
            "onRevenueCatPurchased"
        )
        // A sync failure marks the user unsubscribed only when the BooleanRef in owner is false.
        val b7 = (owner as Ref.BooleanRef).element
        val activity = handler as SplashActivity
        if (!b7) {
            setSubscribed(activity, false)
        }
        // isForRevalueFirstTime is a one-shot flag: the first result to see it false sets it true
        // and runs the callback, if the splash activity is not destroyed. Later results skip this
        // block.
        if (PrefsHelper.getBoolean("isForRevalueFirstTime") == false) {
            PrefsHelper.putBoolean("isForRevalueFirstTime", true)
            if (!activity.isDestroyed) {
                (callback as () -> Unit).invoke()
            }
        }
    }

    override fun onSuccess(customerInfo: CustomerInfo) {
        val active = customerInfo.entitlements.active
        val subscriptions = toJson(customerInfo.activeSubscriptions)
        postLog(
            "syncPurchases onSuccess : $active \n Active Sub: $subscriptions ",
            "onRevenueCatPurchased"
        )
        val activity = handler as SplashActivity
        // Any active subscription, or failing that any active entitlement, counts as subscribed.
        if (!customerInfo.activeSubscriptions.isEmpty()) {
            setSubscribed(activity, true)
        } else if (!customerInfo.entitlements.active.isEmpty()) {
            setSubscribed(activity, true)
        } else {
            setSubscribed(activity, false)
        }
        postLog("is HEre: ${PrefsHelper.getBoolean("isForRevalueFirstTime") == false}", "onRevenueCatPurchased")
        // Unlike onError, this block also runs handlePurchase, and does so even when the activity
        // is destroyed and the callback is skipped.
        if (PrefsHelper.getBoolean("isForRevalueFirstTime") == false) {
            PrefsHelper.putBoolean("isForRevalueFirstTime", true)
            postLog("Life Time Success: ---  ", "onRevenueCatPurchased")
            (request as AppCallbacks).handlePurchase(customerInfo)
            if (!activity.isDestroyed) {
                (callback as () -> Unit).invoke()
            }
        }
    }
}
