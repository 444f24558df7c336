package app.creation.callbacks

/**
 * The editor that opened the text dialog ([com.brirevio.design.digital.businessadsmaker.fragments.EditDialog]):
 * told the text typed there once the dialog closes with it.
 */
interface EditTextHandler {
    fun onTextEntered(text: String)
}
