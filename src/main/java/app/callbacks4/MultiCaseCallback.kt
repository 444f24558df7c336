/*
 * One callback class whose kind, fixed at construction, picks what a single input is cast to and
 * what comes back. Most kinds only cast the input, read a static field of an activity class and
 * discard it, then return Unit. A few kinds log or report the input. Kinds 11, 13 and 18 return a
 * Boolean-like test of a model field. A wrong input type throws ClassCastException. Kinds 1, 2 and
 * 27, and any kind not listed, use the final branch.
 */
package app.callbacks4

import android.view.View
import callback.ActionCallback
import com.brirevio.design.digital.businessadsmaker.activities.CategoryItemActivity
import com.brirevio.design.digital.businessadsmaker.activities.GraphicSearchActivity
import com.brirevio.design.digital.businessadsmaker.activities.LogoDetailAct
import com.brirevio.design.digital.businessadsmaker.activities.LogoViewAct
import com.brirevio.design.digital.businessadsmaker.activities.MoreCategoryActivity
import com.brirevio.design.digital.businessadsmaker.activities.SearchDataActivity
import com.brirevio.design.digital.businessadsmaker.activities.StoriesActivity
import com.brirevio.design.digital.businessadsmaker.activities.TrimActivity
import com.brirevio.design.digital.businessadsmaker.activities.VideoStoryActivity
import com.brirevio.design.digital.businessadsmaker.model.ImageDataModel
import com.brirevio.design.digital.businessadsmaker.model.Logo.ItemStickerModel
import com.brirevio.design.digital.businessadsmaker.model.PosterSubCat.Font
import diagnostics.ErrorLog
import logging.LogHelper
import strings.StringUtils as StringUtils2

class MultiCaseCallback(
    val kind: Int
) : ActionCallback {

    override operator fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            // Casting to String? lets a null message through.
            LogHelper.d("setupObservers: ", input as String?, "AddText_Fragment")
            Unit
        }
        3 -> {
            // Kinds 3 to 8, 16, 17 and 20 to 24 cast to non-null View, so a null input throws.
            // Each of these kinds returns Unit.
            input as View
            CategoryItemActivity.DEFAULT_ZERO
            Unit
        }
        4 -> {
            input as View
            CategoryItemActivity.DEFAULT_ZERO
            Unit
        }
        5 -> {
            input as View
            CategoryItemActivity.DEFAULT_ZERO
            Unit
        }
        6 -> {
            input as View
            GraphicSearchActivity.defaultFlag
            Unit
        }
        7 -> {
            input as View
            GraphicSearchActivity.defaultFlag
            Unit
        }
        8 -> {
            input as View
            GraphicSearchActivity.defaultFlag
            Unit
        }
        9 -> {
            // A null message is concatenated as the text "null" and does not throw.
            val message = input as String?
            LogoDetailAct.DEFAULT_STATE
            ErrorLog.report("Font Adapter Error: " + message)
            Unit
        }
        10 -> {
            // The nullable cast accepts null. The value is never used.
            input as Boolean?
            LogoDetailAct.DEFAULT_STATE
            Unit
        }
        11 -> {
            // Returns whatever checkSuffix gives for the font's zip field and ".zip". A non-Font
            // input throws.
            val font = input as Font
            LogoDetailAct.DEFAULT_STATE
            StringUtils2.checkSuffix(font.zip, ".zip")
        }
        12 -> {
            val message = input as String?
            LogoDetailAct.DEFAULT_STATE
            ErrorLog.report("Font Adapter Error: " + message)
            Unit
        }
        13 -> {
            // Returns true only when is_show is exactly 0. For example, 1 gives false.
            val model = input as ItemStickerModel
            LogoViewAct.INITIAL_STATE
            model.is_show == 0
        }
        14 -> {
            val message = input as String?
            LogoViewAct.INITIAL_STATE
            ErrorLog.report("--- Error: " + message)
            Unit
        }
        15 -> {
            input as String?
            MoreCategoryActivity.INITIAL_STATE
            Unit
        }
        16 -> {
            input as View
            MoreCategoryActivity.INITIAL_STATE
            Unit
        }
        17 -> {
            input as View
            MoreCategoryActivity.INITIAL_STATE
            Unit
        }
        18 -> {
            // Uses String equality, so a null type gives false instead of throwing.
            val model = input as ImageDataModel
            SearchDataActivity.DEFAULT_STATE
            model.type == "A:D"
        }
        19 -> {
            input as String?
            SearchDataActivity.DEFAULT_STATE
            Unit
        }
        20 -> {
            input as View
            SearchDataActivity.DEFAULT_STATE
            Unit
        }
        21 -> {
            input as View
            SearchDataActivity.DEFAULT_STATE
            Unit
        }
        22 -> {
            input as View
            SearchDataActivity.DEFAULT_STATE
            Unit
        }
        23 -> {
            input as View
            SearchDataActivity.DEFAULT_STATE
            Unit
        }
        24 -> {
            input as View
            SearchDataActivity.DEFAULT_STATE
            Unit
        }
        25 -> {
            // This is a non-null cast, so a null input throws even though the value is discarded.
            input as Boolean
            StoriesActivity.NO_SOURCE
            Unit
        }
        26 -> {
            // The cast to non-null Int throws on null or on any non-Int value.
            input as Int
            StoriesActivity.NO_SOURCE
            Unit
        }
        28 -> {
            input as Boolean
            VideoStoryActivity.initialState
            Unit
        }
        else -> {
            // Every kind with no branch of its own requires a non-null View and returns Unit.
            input as View
            Unit
        }
    }

}
