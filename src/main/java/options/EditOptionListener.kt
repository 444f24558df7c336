package options

/**
 * What the video editor does for its option panels: show or hide the undo/redo bar, close the
 * drawer on a tap, replace or pick a picture, pick an animation, go back to the main options or
 * close the sheet, and colour the selected sticker.
 */
interface EditOptionListener {
    fun setToolbarVisible(visible: Boolean)
    fun onEditorTapped()
    fun onReplaceRequested()
    fun onAnimationSelected(animationId: Int, isApply: Boolean)
    fun requestImagePick()
    fun onDrawerDismissed()
    fun returnToAnimationOptions()
    fun onColorSelected(color: Int)
}
