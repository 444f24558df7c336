/*
 * Handles taps on home category tiles and also fills the launch extras of the screen a tap opens.
 * A kind-0 instance, built with the adapter-first constructor, runs the tap. It checks the
 * adapter's showAds flag and the MainActivity size container, then notifies the adapter's
 * listener, logs an event and opens a screen. For pid 5 that screen gets a kind-1 instance of this
 * class. That instance receives a Bundle payload and writes the category's name, plus its
 * sub-categories, type and pid when the category has items.
 */
package app.adapters

import android.os.Bundle
import android.util.Log
import android.view.View
import app.core.dispatch.ViewUtils
import callbacks.VideoActionListener as CategoryClickCallback
import app.util2.internShowKey
import app.util2.logEventKey
import prefs.PrefsHelper
import com.brirevio.design.digital.businessadsmaker.MyApplicationClass
import com.brirevio.design.digital.businessadsmaker.activities.CategoryItemActivity
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.activities.MoreCategoryActivity
import com.brirevio.design.digital.businessadsmaker.model.HomeCategoryModel
import callback.ActionCallback
import kotlin.Unit

/**
 * kind 0: category item click, 1: fills the extras for the opened activity.
 */
class CategoryClickHandler private constructor(
    val category: HomeCategoryModel,
    val view: HomeCategoryAdapter,
    val kind: Int,
) : ActionCallback {

    /**
     * Putting the adapter first selects kind 0. The parameter names are swapped relative to the
     * primary constructor, so view here is the model and owner is the adapter.
     */
    constructor(
        owner: HomeCategoryAdapter,
        view: HomeCategoryModel,
    ) : this(view, owner, 0)

    /**
     * Putting the model first selects kind 1, the extras filler.
     */
    constructor(
        category: HomeCategoryModel,
        view: HomeCategoryAdapter,
    ) : this(category, view, 1)

    override fun invoke(payload: Any?): Any = when (this.kind) {
        0 -> run {
            val instance: MyApplicationClass =
                MyApplicationClass.instance
            val count = PrefsHelper.getInt(internShowKey)
            ViewUtils.logDebug("Click Item View: $count")
            // showAds is cleared before anything else, so a second tap does nothing until
            // something sets it true again.
            if (this.view.showAds) {
                this.view.showAds = false
                val activity = this.view.activity as MainActivity
                if (activity.binding.frameSizeContainer.visibility == View.VISIBLE) {
                    Log.d("CategoryAdepter", "bind: if")
                } else {
                    (this.view.listener as CategoryClickCallback).invoke(category)
                    logEventKey(
                        this.view.activity,
                        "MainActivity_video_category_click"
                    )
                    // A null sub-category list ends the tap after the listener call and the event
                    // log, and no screen is opened.
                    if (category.subCategoryList != null) {
                        if (category.pid == 5) {
                            ViewUtils.openActivity(
                                this.view.activity,
                                MoreCategoryActivity::class.java,
                                CategoryClickHandler(category, this.view)
                            )
                        } else {
                            ViewUtils.openActivity(
                                this.view.activity,
                                CategoryItemActivity::class.java,
                                CategoryArgsBuilder(category, 1)
                            )
                        }
                    }
                }
            }
            Unit
        }
        else -> run {
            val extras = payload as Bundle
            extras.putString("name", category.name)
            // list!! throws if the list is null. An empty list leaves only name in the extras.
            if (category.list!!.size > 0) {
                val bundle = Bundle().apply {
                    putSerializable("subCategory", category.subCategoryList)
                }
                extras.putBundle("BUNDLE", bundle)
                extras.putString("type", category.mType)
                extras.putInt("pid", category.pid)
            }
            Unit
        }
    }
}
