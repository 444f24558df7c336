package app.core.dispatch

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.downloader.request.DownloadRequestBuilder

/*
 * The ViewUtils helpers that callers import one by one as functions of this package.
 */

fun hideView(view: View?) = ViewUtils.hideView(view)

fun showView(view: View?) = ViewUtils.showView(view)

fun setClickAction(view: View?, action: (View) -> Any?) = ViewUtils.setClickAction(view, action)

fun launchActivity(context: Context, target: Class<*>, extras: ((Bundle) -> Any?)?) =
    ViewUtils.openActivity(context, target, extras)

fun debugLog(message: Any?, tag: String? = "DEBUG") = ViewUtils.debugLog(message, tag)

fun printLog(message: Any?, tag: String? = "DEBUG") = ViewUtils.printLog(message, tag)

fun logDebug(message: Any?, tag: String? = "DEBUG") = ViewUtils.logDebug(message, tag)

fun dpToPx(dp: Float, context: Context): Float = ViewUtils.dpToPx(dp, context)

fun enableView(view: View?, enabled: Boolean) = ViewUtils.enable(view, enabled)

fun initDownloader(context: Context, config: PRDownloaderConfig) = ViewUtils.initDownloader(context, config)

fun download(url: String, dirPath: String, fileName: String): DownloadRequestBuilder =
    ViewUtils.download(url, dirPath, fileName)

/** Stops every download that is queued or running. */
fun cancelDownloads() = PRDownloader.cancelAll()

/** Closes the soft keyboard if it is open for the activity's focused view. */
fun hideKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: View(activity)
    val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}
