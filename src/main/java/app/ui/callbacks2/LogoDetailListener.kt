/*
 * LogoDetailListener is one callback type for LogoDetailAct, and caseIndex picks what each invoke
 * does. Cases 0, 3 and 4 fill the category, sub-category, font and hint lists from server models
 * or react to a category pick. Case 1 writes the current choices into a Bundle, and the other
 * indexes open settings or go back. Each case casts p1 to the one type it expects, so an argument
 * of another type throws ClassCastException, and each case returns Unit. The private extension
 * properties below give named access to the sub-category model's lists and to a font's status.
 */
package app.ui.callbacks2

import android.os.Build
import android.os.Bundle
import android.view.View
import app.core.dispatch.gone
import app.core.dispatch.logDebug
import app.core.dispatch.logWithTag
import app.core.dispatch.openActivity
import app.core.dispatch.describeModel as toJsonString
import app.core.dispatch.visible
import app.util2.launchActivity
import app.adapters.FontHintAdapter
import com.brirevio.design.digital.businessadsmaker.model.PosterSubCat.Font
import com.brirevio.design.digital.businessadsmaker.model.PosterSubCat.Hint
import com.brirevio.design.digital.businessadsmaker.activities.LogoDetailAct
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.activities.SettingActivity
import com.brirevio.design.digital.businessadsmaker.model.LogoCat.LogoCatData
import com.brirevio.design.digital.businessadsmaker.model.LogoCat.LogoCatModel
import com.brirevio.design.digital.businessadsmaker.model.PosterSubCat.PosterSubCatModel
import com.brirevio.design.digital.businessadsmaker.model.PosterSubCat.SubCategory

class LogoDetailListener(private val activity: LogoDetailAct, private val caseIndex: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        return when (caseIndex) {
            0 -> {
                p1 as LogoCatModel
                // Appends to catList without clearing it, so categories already there stay.
                activity.catList.addAll(p1.data)
                activity.binding.catProgress.gone()
                activity.catAdapter.notifyDataSetChanged()
                "OKK 200 From Logo Cat".logWithTag("DEV_LOG_TAG")
                Unit
            }
            1 -> {
                p1 as Bundle
                // The Bundle carries strings only: the hint rows and selected fonts as
                // toJsonString text, and both ids converted with toString.
                p1.putString("LOGO_DATA", activity.rvedadapter.items.toJsonString())
                // catPosition holds the last picked category's id (case 4), and subCatPosition
                // holds the first sub-category's id (case 3).
                p1.putString("Poster_cat_id", activity.catPosition.toString())
                p1.putString("Poster_sub_cat_id", activity.subCatPosition.toString())
                // Only fonts whose isSelected is true go in, so with none selected the filtered
                // list is empty.
                p1.putString("selected_fonts", activity.fontList.filter { it.isSelected }.toJsonString())
                Unit
            }
            2 -> {
                p1 as View
                activity.launchActivity(SettingActivity::class.java)
                Unit
            }
            3 -> {
                p1 as PosterSubCatModel
                "OKK 200 From Logo Sub Cat".logWithTag("DEV_LOG_TAG")
                // All three lists are emptied before refilling, so nothing from an earlier
                // sub-category answer remains.
                activity.fontList.clear()
                activity.subCatList.clear()
                activity.items.clear()
                // This shuffles the model's own list in place, so index 0 below is a random
                // sub-category. An empty list stops here with no sub-category or font shown.
                p1.subCategory.shuffle()
                activity.subCatList.addAll(p1.subCategory)
                if (activity.subCatList.isEmpty()) {
                    activity.subCatAdapter.notifyDataSetChanged()
                    activity.binding.run {
                        subCatProgress.gone()
                        fontProgress.gone()
                        fontRecycler.gone()
                        hintProgress.gone()
                    }
                    return Unit
                }
                activity.binding.subCatTitle.text = activity.subCatList[0].poster_sub_category_name
                // removeIf needs API 24. On older devices inactive fonts are not removed and stay
                // in fontList.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    p1.fonts.removeIf { !it.isActive }
                }
                activity.fontList.addAll(p1.fonts)
                activity.subCatAdapter.notifyDataSetChanged()
                activity.binding.subCatProgress.gone()
                // Preselect a random font
                activity.fontList.randomOrNull()?.isSelected = true
                activity.binding.run {
                    subCatProgress.gone()
                    subCatTitle.text = activity.subCatList[0].poster_sub_category_name
                    fontProgress.gone()
                    // The random first sub-category's id is kept for case 1 to put in the Bundle.
                    activity.subCatPosition = activity.subCatList[0].id
                    hintsContainer.visible()
                }
                activity.rvedadapter.apply {
                    hints.clear()
                    hints.addAll(this@LogoDetailListener.activity.subCatList[0].hints)
                    notifyDataSetChanged()
                }
                "Font Array: ${activity.fontList.toJsonString()}".logDebug()
                activity.binding.run {
                    // The font list shows when at least one font loaded, the empty view when none did.
                    fontEmptyView.visibility = if (activity.fontList.isEmpty()) View.VISIBLE else View.GONE
                    fontRecycler.visibility = if (activity.fontList.isEmpty()) View.GONE else View.VISIBLE
                    fontRecycler.adapter?.notifyDataSetChanged()
                    hintProgress.gone()
                }
                Unit
            }
            4 -> {
                p1 as LogoCatData
                "iterm click".logWithTag("DEV_LOG_TAG")
                activity.binding.run {
                    subCatTitle.visible()
                    subCatContent.gone()
                    catTitleView.visible()
                    "Poster Cat ID: ${p1.id}".logDebug()
                    // The picked category's id is stored before the sub-category request, which is
                    // sent with that id as a string.
                    activity.catPosition = p1.id
                    catDescription.text = p1.description
                }
                activity.viewModel.fetchPosterSubCategories(p1.id.toString())
                Unit
            }
            else -> {
                p1 as View
                // When opened from a notification, the listener starts MainActivity and finishes
                // this screen. Otherwise it uses the normal back dispatch.
                if (activity.isFromNotify) {
                    activity.openActivity(MainActivity::class.java, null)
                    activity.finish()
                } else {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
                Unit
            }
        }
    }
}

/** The hint rows that the hint fields' adapter (FontHintAdapter type 0, LogoDetailAct.rvedadapter) holds. */
@Suppress("UNCHECKED_CAST")
internal val FontHintAdapter.hints: ArrayList<Hint>
    get() = items as ArrayList<Hint>

/** The answer's sub-categories (its SubCategory field). */
private val PosterSubCatModel.subCategory: ArrayList<SubCategory>
    get() = SubCategory

/** The answer's fonts (its Fonts field). */
private val PosterSubCatModel.fonts: ArrayList<Font>
    get() = Fonts

/** A font the server lists as usable: status 1, as its sub-categories are. */
private val Font.isActive: Boolean
    get() = status == 1
