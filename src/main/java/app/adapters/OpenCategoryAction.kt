/*
 * Handles home-category taps and fills extras for the activity that a tap opens. A kind-0 instance
 * reacts to a click on a MainActivity screen, notifies the adapter's listener and starts either
 * MoreCategoryActivity or CategoryItemActivity. For MoreCategoryActivity it passes a kind-1
 * instance, which writes the category's name, sub-categories, type and pid into the launch bundle.
 */
package app.adapters

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import app.util2.AppUtils
import prefs.PrefsHelper
import app.core.dispatch.ViewUtils
import com.brirevio.design.digital.businessadsmaker.activities.CategoryItemActivity
import com.brirevio.design.digital.businessadsmaker.activities.MainActivity
import com.brirevio.design.digital.businessadsmaker.activities.MoreCategoryActivity
import com.brirevio.design.digital.businessadsmaker.model.HomeCategoryModel
import app.adapters.HomeCategoryAdapter as MediaAdapter

class OpenCategoryAction private constructor(
    val kind: Int,
    val category: HomeCategoryModel,
    val owner: MediaAdapter
) : (Any) -> Unit {

    // Fills the extras bundle for the opened activity
    constructor(category: HomeCategoryModel, owner: MediaAdapter) : this(1, category, owner)

    // Handles a click on the category view
    constructor(owner: MediaAdapter, category: HomeCategoryModel) : this(0, category, owner)

    override fun invoke(a: Any) {

        when (kind) {

            0 -> {

                a as View

                val userId = PrefsHelper.getInt(AppUtils.itemClickKey)
                ViewUtils.logMessage("Click Item View: $userId")

                // showAds acts as a one-shot gate: the first tap that passes clears it, so later
                // taps do nothing until it is set to true again.
                if (owner.showAds) {

                    owner.showAds = false

                    // Throws unless the adapter's activity is a MainActivity.
                    val context = owner.activity as MainActivity

                    val frame: FrameLayout = context.binding.frameSizeContainer

                    // While the frame container is shown, the tap is swallowed and showAds stays
                    // false.
                    if (context.binding.frameSizeContainer.visibility == View.VISIBLE) {
                        Log.d("CategoryAdepter", "bind: if")
                    } else {

                        owner.listener.invoke(category)

                        AppUtils.logEvent(
                            context,
                            "MainActivity_Images_Category_Click_KR"
                        )

                        // A null subCategoryList opens nothing, though the listener and the
                        // analytics event have already fired.
                        if (category.subCategoryList != null) {

                            // pid 5 goes to MoreCategoryActivity, whose extras come from a kind-1
                            // instance; every other pid opens CategoryItemActivity with
                            // CategoryArgsBuilder.
                            if (category.pid == 5) {

                                ViewUtils.openActivity(
                                    context,
                                    MoreCategoryActivity::class.java,
                                    OpenCategoryAction(category, owner)
                                )

                            } else {

                                Log.d(
                                    "NewLogs",
                                    "-----HomeCategoryActivity-2----->" +
                                            category.pid + ": "
                                )

                                ViewUtils.openActivity(
                                    context,
                                    CategoryItemActivity::class.java,
                                    CategoryArgsBuilder(category, 0)
                                )
                            }
                        }
                    }
                }
            }

            else -> {

                val bundle = a as Bundle

                bundle.putString("name", category.name)

                // list must be non-null or this throws. Example: an empty list leaves only "name"
                // in the bundle; a non-empty one adds "BUNDLE" holding "subCategory", plus "type"
                // and "pid".
                val loop = category.list!!

                if (loop.size > 0) {

                    val args = Bundle()

                    args.putSerializable(
                        "subCategory",
                        category.subCategoryList
                    )

                    bundle.putBundle("BUNDLE", args)
                    bundle.putString("type", category.mType)
                    bundle.putInt("pid", category.pid)
                }
            }
        }
    }
}
