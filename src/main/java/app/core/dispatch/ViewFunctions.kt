package app.core.dispatch

import android.content.Context
import android.os.Bundle
import android.view.View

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
