package app.custombinding

/**
 * The editor's save sheet state (StoriesActionLambda kind 0): the sheet's dialog, the chosen format
 * ("JPG", "PNG" or "PDF") and size ("0" normal, "1" double), and the listener that saves with them
 * when Save is tapped ([app.dialog.DismissAndInvokeListener] kind 1).
 */
class SaveOptionsDialog {
    /** The bottom sheet dialog showing the options. */
    var dialog: Any? = null

    /** Called with (format, dimension) on Save. */
    var listener: Any? = null

    var format: String = ""

    var dimension: String = ""

    /** The dismiss listener's names for the same values. */
    val callback: Any? get() = listener
    val first: String get() = format
    val second: String get() = dimension
}

/** DismissAndInvokeListener's name for the save sheet state. */
typealias CustomBinding = SaveOptionsDialog
