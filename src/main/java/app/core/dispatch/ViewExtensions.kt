package app.core.dispatch

import android.graphics.Color
import android.os.SystemClock
import android.view.View

/*
 * Extension forms of the ViewUtils helpers.
 */

fun View.hide() = ViewUtils.hide(this)

fun View.show() = ViewUtils.show(this)

fun View.hideView() = ViewUtils.hideView(this)

fun View.showView() = ViewUtils.showView(this)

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
