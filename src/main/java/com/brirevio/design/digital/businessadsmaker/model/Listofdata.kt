package com.brirevio.design.digital.businessadsmaker.model

import androidx.annotation.Keep

/**
 * A text of the design in the edit-all-texts list; [isEdited] tells whether it was changed
 * there. The list travels between the editor and that screen as JSON.
 */
@Keep
data class Listofdata(
    var text: String,
    var isEdited: Boolean = false,
)
