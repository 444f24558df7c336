package app.ui.base

/** A dialog or panel went away. */
interface OnDismissCallback {
    fun onDismiss()
}
