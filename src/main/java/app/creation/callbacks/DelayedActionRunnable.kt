/*
 * Runnable that later acts on a creation page's adapter: type 0 re-enables it, and any other type
 * refreshes its whole list.
 */
package app.creation.callbacks

import com.brirevio.design.digital.businessadsmaker.fragments.CreationViewFragment

class DelayedActionRunnable(private val fragment: CreationViewFragment, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                fragment.adapter!!.enabled = true
            }
            else -> {
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    }
}
