/*
 * Holds a Context and an integer type, with the type defaulting to 3.
 */
package app.callbacks3

import android.content.Context

class DrawableResourceLoader(
    @JvmField val context: Context,
    @JvmField val type: Int,
) {

    constructor(
        context: Context
    ) : this(context, 3)
}
