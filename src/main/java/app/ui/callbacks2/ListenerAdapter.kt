/*
 * A single callback class whose role is picked by the kind given at construction, with target
 * holding whatever each role casts to. Kind 0 handles suggestion clicks in SearchDataActivity.
 * Kind 1 forwards keyword tags to GraphicSearchActivity. Any other kind selects a store category
 * through a GraphicBGSearchFragment's StoreActivity context. The trim progress, failure and
 * success callbacks ignore kind and always cast target to TrimActivity.
 */
package app.ui.callbacks2

import android.os.SystemClock
import app.core.dispatch.ViewUtils
import com.qw.soul.permission.bean.Permission as NamedTarget
import selection.SelectionSource
import progress.ProgressListener as VideoTrimCallback
import com.brirevio.design.digital.businessadsmaker.activities.GraphicSearchActivity
import com.brirevio.design.digital.businessadsmaker.activities.SearchDataActivity
import com.brirevio.design.digital.businessadsmaker.activities.TrimActivity
import com.brirevio.design.digital.businessadsmaker.fragments.GraphicBGSearchFragment
import com.brirevio.design.digital.businessadsmaker.search.model.SearchModel
import com.brirevio.design.digital.businessadsmaker.stores.StoreActivity
import java.util.Locale

class ListenerAdapter(private val kind: Int) : SelectionSource, VideoTrimCallback {
    /**
     * This stays null under the one-argument constructor, so only the two-argument constructor or
     * ofNames gives the casts something to work on.
     */
    private var target: Any? = null

    constructor(main: Any?, kind: Int) : this(kind) {
        this.target = main
    }


    override fun onSelected(i: Int, obj: Any?) {
        when (kind) {
            0 -> {
                @Suppress("NAME_SHADOWING") val obj =
                    obj as SearchModel?
                ViewUtils.logEvent("Search Adapter Click", "SAMWILSONNNNNN")
                // This acts as a 100 ms debounce. If the last accepted click was at 5000 ms, a
                // click at 5080 ms is dropped because 80 < 100.
                if (SystemClock.elapsedRealtime() - (target as SearchDataActivity).lastClickTime >= 100) {
                    (target as SearchDataActivity).lastClickTime = SystemClock.elapsedRealtime()
                    // Placeholder rows are never submitted as queries.
                    if (obj?.text != "No Suggestions" && obj?.text != "No Recent") {
                        // This reads the first entry of the suggestion adapter's list, so that
                        // list must be non-empty.
                        if ((((target as SearchDataActivity).suggestionAdapter!!.listener as ArrayList<*>)[0] as SearchModel).text == "No Recent") {
                            (target as SearchDataActivity).binding.searchView.clearFocus()
                        }
                        // The suggestions view is shown and the recent view hidden before the
                        // query is submitted.
                        ViewUtils.show((target as SearchDataActivity).binding.suggestions)
                        ViewUtils.hide((target as SearchDataActivity).binding.recent)
                        (target as SearchDataActivity).binding.searchView.setQuery(
                            obj?.text,
                            true
                        )
                    }
                }
            }

            // Kind 1: the graphics search's keyword tags; a tag searches its keyword.
            1 -> (target as GraphicSearchActivity).searchKeyword(obj as String)

            else -> {
                // Kind 5 from ofNames also lands here. Any exception in the selection, including a
                // failed cast, is caught and ignored.
                @Suppress("NAME_SHADOWING") val str = obj as String?
                try {
                    ((target as GraphicBGSearchFragment).context as StoreActivity).selectCategory(str)
                } catch (e: Exception) {
                }
                str?.lowercase(Locale.ROOT) == "all"
            }
        }
    }

    /**
     * Each trim callback posts its task through runOnUiThread, so the activity updates on the UI
     * thread whichever thread reports.
     */
    override fun onProgressChanged(f: Float) {
        (target as TrimActivity).runOnUiThread(TrimProgressTask(f, target as TrimActivity,1))
    }

    /**
     * Failure and success share TrimActivityTask and are told apart only by the 3 or 2 passed.
     */
    override fun onFailure() {
        (target as TrimActivity).runOnUiThread(TrimActivityTask(target as TrimActivity,3))
    }

    override fun onSuccess() {
        (target as TrimActivity).runOnUiThread(TrimActivityTask(target as TrimActivity,2))
    }

    companion object {

        @JvmStatic
        fun ofNames(vararg strings: String): ListenerAdapter {
            // Kind 5 matches neither 0 nor 1 in onSelected.
            val callbacks = ListenerAdapter(5)
            callbacks.target = Array(strings.size) {
                // Each name becomes a NamedTarget built with -1 and false.
                NamedTarget(strings[it], -1, false)
            }
            return callbacks
        }
    }
}
