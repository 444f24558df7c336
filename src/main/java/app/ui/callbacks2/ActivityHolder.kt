/*
 * Holds a single MainActivity reference as a read-only property.
 */
package app.ui.callbacks2

import com.brirevio.design.digital.businessadsmaker.activities.MainActivity

class ActivityHolder(
    val activity: MainActivity,
)
