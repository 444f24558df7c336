package app.core.dispatch

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/*
 * Extension forms of the ViewUtils helpers.
 */

fun View.hide(condition: Boolean = true) = ViewUtils.hide(this, condition)

fun View.show(condition: Boolean = true) = ViewUtils.show(this, condition)

fun View.gone() = ViewUtils.gone(this)

fun View.visible() = ViewUtils.visible(this)

fun View.makeInvisible() = ViewUtils.invisible(this)

fun View.hideView() = ViewUtils.hideView(this)

fun View.showView() = ViewUtils.showView(this)

fun View.setOnClick(action: (View) -> Any?) = ViewUtils.setOnClick(this, action)

fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun View.setClickAction(action: (View) -> Any?) = ViewUtils.setClickAction(this, action)

/** Enables or disables the view's clicks. */
fun View.setClickState(enabled: Boolean) = ViewUtils.enable(this, enabled)

fun View.setViewState(enabled: Boolean) = ViewUtils.enable(this, enabled)

fun View.disableClick() = ViewUtils.disable(this)

/** A click handler that drops a second tap arriving within 600 ms of the first. */
fun View.onSingleClick(action: (View) -> Any?) = ViewUtils.setOnSafeClickListener(this, action)

private var lastHandledClick = 0L

/**
 * Runs [action] on a click. The action returns whether it started something (a picker, a screen);
 * when it did, clicks are ignored for the next second so that it is not started twice.
 */
fun View.handleOnClick(action: () -> Any?) {
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastHandledClick < 1000L) return@setOnClickListener
        if (action() == true) lastHandledClick = now
    }
}

/** A short press-in pulse that shows the tap was taken. */
fun View.animateClick() {
    animate().cancel()
    animate().scaleX(0.95f).scaleY(0.95f).setDuration(80L).withEndAction {
        animate().scaleX(1f).scaleY(1f).setDuration(80L).start()
    }.start()
}

/** The loaded image replaces the grey placeholder background. */
fun View.hidePlaceholder() {
    background = null
}

fun View.showPlaceholder() {
    setBackgroundColor(Color.LTGRAY)
}

fun Any?.describeModel(): String = ViewUtils.toJson(this)

fun ImageView.loadImage(source: Any?) = ViewUtils.loadImage(this, source)

fun Context.openActivity(target: Class<*>, extras: ((Bundle) -> Any?)?) = ViewUtils.openActivity(this, target, extras)

fun Float.dpToPx(context: Context): Float = ViewUtils.dpToPx(this, context)

/** Whether the field holds more than blanks. */
fun TextView.hasText(): Boolean = text.toString().isNotBlank()

fun String.logDebug(tag: String? = "DEBUG") = ViewUtils.logDebug(this, tag)

/** Debug line of this text (the catalog's error handlers). */
fun String.dLog(tag: String? = "DEBUG") = ViewUtils.logDebug(this, tag)

fun String.logWithTag(tag: String?) = ViewUtils.logWithTag(this, tag)
