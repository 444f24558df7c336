package app.dialog

/**
 * What the copyright dialog's opener hands it for the dialog's answers. The dialog keeps none
 * (its buttons find no callback), so no member is called on it.
 */
interface CopyRightCallback
