/*
 * Handles the logo detail screen's clicks, and action picks the behavior: 0 checks the category,
 * the network, the hint texts and the font choice before opening LogoViewAct; 1 applies a picked
 * SubCategory; 2 and any other code toggle the category list when online. Action 1 hides
 * categoryLayout and refills the hint list in activity.rvedadapter, which action 0 then reads.
 * While categoryLayout is still visible, action 0 only shakes the selector and shows a toast.
 * Errors are shown by setting each Hint's error flag and refreshing the adapter, and fontList
 * decides whether the font row is visible and whether generation may go on.
 */
package app.ui.callbacks2

import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.Toast
import com.brirevio.design.digital.businessadsmaker.activities.LogoDetailAct
import com.brirevio.design.digital.businessadsmaker.activities.LogoViewAct
import com.brirevio.design.digital.businessadsmaker.model.PosterSubCat.Hint
import com.brirevio.design.digital.businessadsmaker.model.PosterSubCat.SubCategory
import app.util2.AppUtils
import databinding.LogoDetailBinding
import app.core.dispatch.ViewUtils
import app.ui.callbacks2.LogoDetailListener as LogoViewIntentSetup
import com.brirevio.design.digital.businessadsmaker.R.string as StringIds

class LogoDetailClickHandler(
    val activity: LogoDetailAct,
    val binding: LogoDetailBinding,
    val action: Int
) : (Any?) -> Unit {

    /**
     * Same handler with binding first; it only passes the arguments to the primary constructor in
     * swapped order.
     */
    constructor(binding: LogoDetailBinding, activity: LogoDetailAct, action: Int) : this(activity, binding, action)

    override fun invoke(view: Any?) {
        when (action) {
            0 -> {
                val mainView = view as View
                AppUtils.logEvent(activity, "Logo_detail_generate_logo_click_kr")
                // The adapter items are turned into JSON only for the debug log on the next line.
                val hintsJson = ViewUtils.toGson(activity.rvedadapter.items)
                ViewUtils.debugLog(hintsJson, "DEVLOGTAGGG")
                if (binding.categoryLayout.visibility == View.VISIBLE) {
                    // no category chosen yet: shake the category selector
                    val shakeView = binding.selectCategoryView
                    // Moves the view from 5 px left to 5 px right; 50 ms per run and 6 repeats
                    // give 7 runs, about 350 ms of shaking.
                    val shakeAnim = TranslateAnimation(
                        -5.0f, 5.0f, 0.0f, 0.0f
                    ).apply {
                        duration = 50
                        repeatCount = 6
                    }
                    shakeView.startAnimation(shakeAnim)
                    activity.binding.scrollView.scrollY = 0
                    Toast.makeText(
                        activity.activityContext,
                        "Please Select one category",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (!AppUtils.isNetworkAvailable(activity)) {
                    Toast.makeText(
                        activity.activityContext,
                        activity.getString(StringIds.please_connect_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // True when any hint has non-blank text. With hints "Acme" and "", hasText is
                    // true, so a selected font opens the preview even though one hint is empty;
                    // the error marking below runs only when no font is selected.
                    val hasText = activity.rvedadapter.hints.any { it.textTv.trim().isNotEmpty() }
                    // at least one hint is filled and a font is selected: open the logo preview
                    if (hasText && activity.fontList.isNotEmpty()) {
                        // First font flagged as selected, or null when none is, in which case
                        // control falls through to the checks below.
                        val selectedFont = activity.fontList.firstOrNull { font -> font.isSelected }
                        if (selectedFont != null && selectedFont.isSelected) {
                            // Returning here skips both the error marking and the font toast.
                            ViewUtils.startActivity(activity, LogoViewAct::class.java, LogoViewIntentSetup(activity, 1))
                            return
                        }
                    }
                    // some hint is still empty: mark the empty ones as errors
                    if (activity.rvedadapter.hints.any { it.textTv.trim().isEmpty() }) {
                        val adapter = activity.rvedadapter
                        for (hint in adapter.hints) {
                            // Sets the flag on blank hints and clears it on filled ones, so errors
                            // from an earlier press go away once text is entered.
                            hint.setShowError(hint.textTv.trim().isEmpty())
                        }
                        activity.binding.scrollView.scrollY = 0
                        adapter.notifyDataSetChanged()
                        return
                    }
                    // Reached when every hint has text, or the hint list is empty, and yet no font
                    // is selected or fontList is empty.
                    ViewUtils.showToast(
                        activity,
                        activity.getString(StringIds.please_select_one_font)
                    )
                }
            }
            1 -> {
                val subCat = view as SubCategory
                ViewUtils.hideView(binding.categoryLayout)
                binding.categoryNameText.text = subCat.poster_sub_category_name
                ViewUtils.showView(binding.detailsLayout)
                ViewUtils.logDebug("Poster Cat ID: ${subCat.poster_category_id}")
                activity.subCatPosition = subCat.id
                ViewUtils.showView(binding.contentLayout)
                val adapter = activity.rvedadapter
                val hints: ArrayList<Hint> = subCat.hints
                // The list is cleared and refilled in place, so the adapter keeps the same list
                // object.
                adapter.hints.clear()
                adapter.hints.addAll(hints)
                adapter.notifyDataSetChanged()
                val colorData = activity.fontList
                ViewUtils.logDebug("Font Array: ${ViewUtils.toGson(colorData)}")
                // An empty fontList hides both the font title and its recycler; any font in it
                // shows both.
                binding.fontTitle.visibility = if (colorData.isEmpty()) View.GONE else View.VISIBLE
                binding.fontRecycler.visibility = if (colorData.isNotEmpty()) View.VISIBLE else View.GONE
                // With no adapter attached, nothing is refreshed.
                binding.fontRecycler.adapter?.notifyDataSetChanged()
            }
            2 -> {
                val mainView = view as View
                // Action 2 does nothing while the category list is already visible; the branch for
                // other codes toggles it without this check.
                if (binding.categoryLayout.visibility != View.VISIBLE) {
                    if (AppUtils.isNetworkAvailable(activity)) {
                        ViewUtils.hideView(binding.contentLayout)
                        val activityBinding = activity.binding
                        // Flips activity.binding's categoryLayout: VISIBLE becomes GONE and
                        // anything else becomes VISIBLE, with the content layout hidden first
                        // either way.
                        activityBinding.categoryLayout.visibility =
                            if (activity.binding.categoryLayout.visibility != View.VISIBLE) View.VISIBLE
                            else View.GONE
                    } else {
                        Toast.makeText(
                            activity.activityContext,
                            activity.getString(StringIds.please_connect_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            else -> {
                val mainView = view as View
                if (AppUtils.isNetworkAvailable(activity)) {
                    ViewUtils.hideView(binding.contentLayout)
                    val activityBinding = activity.binding
                    activityBinding.categoryLayout.visibility =
                        if (activity.binding.categoryLayout.visibility != View.VISIBLE) View.VISIBLE
                        else View.GONE
                } else {
                    Toast.makeText(
                        activity.activityContext,
                        activity.getString(StringIds.please_connect_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}

/** Sets the hint field's error flag (Hint.isShowError), which the hint row shows. */
private fun Hint.setShowError(show: Boolean) {
    isShowError = show
}
